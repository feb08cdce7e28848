/*
 * Callback for the page flow: closing, registering a field view, and delivering a loaded page
 * result by page id.
 */
package feedback.ui;

import feedback.shared.sdk.api.network.entities.PageResult;

public interface PagesCallback {
    void onClose();

    void addCallback(FieldView fieldView);

    void onPageLoaded(String pageId, PageResult pageResult);
}
