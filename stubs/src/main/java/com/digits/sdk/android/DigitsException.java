package com.digits.sdk.android;

/**
 * Stand-in for Digits' sign-in failure.
 */
public class DigitsException extends RuntimeException {
}
