// Stand-in for the ad SDK's NativeAspectRatio, a plain type.
package com.tapdaq.sdk;

public class NativeAspectRatio {}
