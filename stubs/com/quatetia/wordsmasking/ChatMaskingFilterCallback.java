// Part of the small working replacement for the chat word-masking library.
package com.quatetia.wordsmasking;

public interface ChatMaskingFilterCallback {
    void OnFiltered(String text);
}
