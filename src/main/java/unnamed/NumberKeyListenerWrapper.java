/*
 * Wraps an existing KeyListener so EmojiCompat sees key-down events first; every other call,
 * including the input type and meta-state clearing, goes straight to the wrapped listener.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Key listener that lets EmojiCompat handle a key press first (deleting a whole emoji) and hands
 * everything else to the wrapped listener.
 */
public final class NumberKeyListenerWrapper implements KeyListener {
    public final KeyListener keyListener;

    public NumberKeyListenerWrapper(KeyListener keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    public final int getInputType() {
        // Reporting the wrapped listener's input type keeps the field's keyboard as it was before
        // wrapping.
        return this.keyListener.getInputType();
    }

    @Override
    public final boolean onKeyDown(View view, Editable content, int keyCode, KeyEvent event) {
        // The || short-circuits: when EmojiCompat consumes the key, the wrapped listener never
        // receives this key-down, though it still gets the matching key-up below.
        return EmojiCompat.handleOnKeyDown(content, keyCode, event) || this.keyListener.onKeyDown(view, content, keyCode, event);
    }

    @Override
    public final boolean onKeyUp(View view, Editable content, int keyCode, KeyEvent event) {
        return this.keyListener.onKeyUp(view, content, keyCode, event);
    }

    @Override
    public final boolean onKeyOther(View view, Editable content, KeyEvent event) {
        return this.keyListener.onKeyOther(view, content, event);
    }

    @Override
    public final void clearMetaKeyState(View view, Editable content, int states) {
        this.keyListener.clearMetaKeyState(view, content, states);
    }
}
