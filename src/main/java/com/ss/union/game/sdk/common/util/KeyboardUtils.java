/*
 * Listens to global layout changes of the window's decor view and compares each visible height
 * with the tallest one seen. The difference between them is treated as the keyboard's height. The
 * observer registers itself when created and stays registered until release() is called.
 */
package com.ss.union.game.sdk.common.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

/**
 * Tells when the soft keyboard shows or hides, from the window's visible height.
 */
public class KeyboardUtils {

    public interface OnKeyboardChangeListener {
        void keyboardShow(int keyboardHeight);

        void keyboardHide(int oldKeyboardHeight);
    }

    public static KeyboardObserver observeKeyboard(Context context, Window window, OnKeyboardChangeListener listener) {
        // A drop of the visible height under 100dp is not a keyboard (a bar, say).
        int minKeyboardHeight = (int) (100 * context.getResources().getDisplayMetrics().density);
        return new KeyboardObserver(window.getDecorView(), minKeyboardHeight, listener);
    }

    public static class KeyboardObserver implements ViewTreeObserver.OnGlobalLayoutListener {
        private final View decorView;
        private final int minKeyboardHeight;
        private final OnKeyboardChangeListener listener;
        private final Rect visibleFrame = new Rect();
        private int fullHeight;
        private int keyboardHeight;

        KeyboardObserver(View decorView, int minKeyboardHeight, OnKeyboardChangeListener listener) {
            this.decorView = decorView;
            this.minKeyboardHeight = minKeyboardHeight;
            this.listener = listener;
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }

        @Override
        public void onGlobalLayout() {
            decorView.getWindowVisibleDisplayFrame(visibleFrame);
            int visibleHeight = visibleFrame.height();
            // Because fullHeight is the tallest visible height so far, a keyboard already open at
            // the first layout counts as part of the full height.
            fullHeight = Math.max(fullHeight, visibleHeight);
            int height = fullHeight - visibleHeight;
            // Example: with a full height of 2000px and a visible height of 1200, the gap is 800.
            // At density 3 the threshold is 300, so keyboardShow(800) fires.
            if (height >= minKeyboardHeight) {
                // keyboardShow fires only when the height differs from the last reported one, so
                // repeated layouts with the keyboard open stay silent.
                if (height != keyboardHeight) {
                    keyboardHeight = height;
                    listener.keyboardShow(height);
                }
            } else if (keyboardHeight > 0) {
                int oldKeyboardHeight = keyboardHeight;
                keyboardHeight = 0;
                listener.keyboardHide(oldKeyboardHeight);
            }
        }

        public void release() {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
