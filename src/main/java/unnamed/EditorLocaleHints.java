/*
 * Copies a Compose LocaleList into an EditorInfo's hint locales by turning each entry into its
 * platform java.util.Locale and wrapping them in an android.os.LocaleList. An empty list clears
 * the hints to null instead of setting an empty list.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;

import androidx.compose.ui.text.intl.Locale;
import androidx.compose.ui.text.intl.LocaleList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class EditorLocaleHints {
    public static final EditorLocaleHints INSTANCE = new EditorLocaleHints();

    public final void setHintLocales(EditorInfo editorInfo, LocaleList localeList) {
        if (Intrinsics.areEqual(localeList, LocaleList.Companion.getEmpty())) {
            editorInfo.hintLocales = null;
            return;
        }

        // collectionSizeOrDefault sizes the list from the locale count, falling back to 10 when no
        // size is known.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(localeList, 10));
        Iterator<Locale> it = localeList.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().getPlatformLocale());
        }
        java.util.Locale[] localeArr = (java.util.Locale[]) arrayList.toArray(new java.util.Locale[0]);

        // Arrays.copyOf passes a fresh array to the varargs constructor of android.os.LocaleList.
        editorInfo.hintLocales = new android.os.LocaleList((java.util.Locale[]) Arrays.copyOf(localeArr, localeArr.length));
    }
}
