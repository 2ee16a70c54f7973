// Stand-in for the Baidu mobile ads SDK, which no registry here serves: only what the app calls.
package com.baidu.mobads;

public enum AdSize {
    Banner
}
