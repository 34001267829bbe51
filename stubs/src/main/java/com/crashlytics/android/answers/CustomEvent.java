package com.crashlytics.android.answers;

/**
 * Stand-in for Answers' custom event: a name of the app's choosing and custom attributes.
 */
public class CustomEvent extends AnswersEvent<CustomEvent> {
    public CustomEvent(String eventName) {
        super(eventName);
    }
}
