// Stand-in for the ad SDK's NativeSize, a plain type.
package com.tapdaq.sdk;

public class NativeSize {}
