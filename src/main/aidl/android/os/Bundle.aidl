package android.os;

/** Declares the platform Bundle to aidl, which has no framework.aidl here. */
parcelable Bundle;
