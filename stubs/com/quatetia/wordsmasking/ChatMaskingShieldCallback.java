// Part of the small working replacement for the chat word-masking library.
package com.quatetia.wordsmasking;

public interface ChatMaskingShieldCallback {
    void OnShielded(String text);
}
