package com.crashlytics.android.answers;

/**
 * Stand-in for Answers' search event.
 */
public class SearchEvent extends AnswersEvent<SearchEvent> {
    public SearchEvent() {
        super("search");
    }

    public SearchEvent putQuery(String query) {
        return put("query", query);
    }
}
