// Stand-in for com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar (Firebase is not served):
// INSTANCE is the one registrar, made on first use.
package com.google.firebase.platforminfo;

public final class GlobalLibraryVersionRegistrar {
    public static GlobalLibraryVersionRegistrar INSTANCE;
}
