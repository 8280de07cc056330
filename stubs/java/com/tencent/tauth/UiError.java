// Stand-in for the QQ Connect SDK (com.tencent.tauth), which no registry serves: only the members this app calls.
package com.tencent.tauth;

public class UiError {
}
