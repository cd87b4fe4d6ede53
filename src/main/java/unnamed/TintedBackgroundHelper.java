/*
 * Holds one of two unrelated kinds of state, chosen by constructor, in the same untyped fields.
 * Built from a View, it keeps the shared TintManager and tints the view's background through
 * setTintList and applyTint, using TintInfo objects kept in proxyList, tint and pending. Built
 * from an OkHttp Address, it resolves the proxies to try for the address URL into proxyList and
 * starts index at 0, and hasNextProxy reports whether any remain. Each kind's methods cast the
 * fields to that kind's types, so they belong with instances from the matching constructor.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;

import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import okhttp3.Address;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RouteDatabase;

public final class TintedBackgroundHelper {
    public final Object owner;
    public final Object tintManager;
    public Object proxyList;
    public Object tint;
    public Object pending;
    /**
     * Next proxy position for the Address kind; stays -1 for the View kind.
     */
    public int index = -1;

    public TintedBackgroundHelper(View view) {
        this.owner = view;
        PorterDuff.Mode mode = TintManager.DEFAULT_MODE;
        // Locks on the class so only one caller installs the shared instance when none exists yet.
        synchronized (TintManager.class) {
            if (TintManager.instance == null) {
                TintManager.install();
            }
            this.tintManager = TintManager.instance;
        }
    }

    public TintedBackgroundHelper(Address config, RouteDatabase selector, EventListener listener) {
        this.owner = config;
        this.tintManager = selector;
        Object emptyList = CollectionsKt.emptyList();
        this.proxyList = emptyList;
        this.tint = emptyList;
        this.pending = new ArrayList();
        HttpUrl address = config.url();
        URI uri = address.uri();
        // A URL without a host gets a single NO_PROXY entry without asking the selector, and a
        // null or empty selector result falls back the same way, so the list always has at least
        // one entry.
        if (uri.getHost() == null) {
            this.proxyList = Util.immutableListOf((Object[]) new Proxy[]{Proxy.NO_PROXY});
        } else {
            List<Proxy> proxiesOrNull = config.proxySelector().select(uri);
            if (proxiesOrNull == null || proxiesOrNull.isEmpty()) {
                this.proxyList = Util.immutableListOf((Object[]) new Proxy[]{Proxy.NO_PROXY});
            } else {
                this.proxyList = Util.toImmutableList(proxiesOrNull);
            }
        }
        this.index = 0;
    }

    public boolean hasNextProxy() {
        // True while unread proxies remain or pending holds anything; with one proxy and index 1
        // it depends only on pending.
        return this.index < ((List) this.proxyList).size() || !((ArrayList) this.pending).isEmpty();
    }

    public void applyTint() {
        View view = (View) this.owner;
        Drawable background = view.getBackground();
        if (background != null) {
            // proxyList holds the tint set by setTintList; only when it exists are the view's own
            // background tint list and mode consulted.
            TintInfo tintInfo = (TintInfo) this.proxyList;
            if (tintInfo != null) {
                // pending is a scratch TintInfo, created once and reset before each use.
                if (((TintInfo) this.pending) == null) {
                    this.pending = new TintInfo(0);
                }
                TintInfo tintListCompat = (TintInfo) this.pending;
                tintListCompat.tintList = null;
                tintListCompat.hasTintList = false;
                tintListCompat.tintMode = null;
                tintListCompat.hasTintMode = false;
                ColorStateList tintList = ViewCompat.getBackgroundTintList(view);
                if (tintList != null) {
                    tintListCompat.hasTintList = true;
                    tintListCompat.tintList = tintList;
                }
                PorterDuff.Mode tintMode2 = ViewCompat.getBackgroundTintMode(view);
                if (tintMode2 != null) {
                    tintListCompat.hasTintMode = true;
                    tintListCompat.tintMode = tintMode2;
                }
                // If the view reports a tint list or a mode, the scratch tint is applied and the
                // method returns early.
                if (tintListCompat.hasTintList || tintListCompat.hasTintMode) {
                    int[] drawableState = view.getDrawableState();
                    PorterDuff.Mode mode = TintManager.DEFAULT_MODE;
                    DrawableTints.apply(background, tintListCompat, drawableState);
                    return;
                }
            }
            // Otherwise tint is applied if set, falling back to the tint from setTintList.
            if (((TintInfo) this.tint) != null) {
                int[] drawableState = view.getDrawableState();
                PorterDuff.Mode mode2 = TintManager.DEFAULT_MODE;
                DrawableTints.apply(background, (TintInfo) this.tint, drawableState);
            } else {
                TintInfo tintInfo2 = (TintInfo) this.proxyList;
                if (tintInfo2 != null) {
                    int[] drawableState = view.getDrawableState();
                    PorterDuff.Mode mode3 = TintManager.DEFAULT_MODE;
                    DrawableTints.apply(background, tintInfo2, drawableState);
                }
            }
        }
    }

    public void setTintList(ColorStateList tint) {
        if (tint != null) {
            if (((TintInfo) this.proxyList) == null) {
                this.proxyList = new TintInfo(0);
            }
            TintInfo tintInfo = (TintInfo) this.proxyList;
            tintInfo.tintList = tint;
            tintInfo.hasTintList = true;
        } else {
            // null drops the setTintList tint; applyTint still applies tint if that field is set.
            this.proxyList = null;
        }
        applyTint();
    }
}
