// Stand-in for the obfuscated HTTP client handle com.squareup.a.ad, which no registry serves: an empty type.
package com.squareup.a;

public class ad {
}
