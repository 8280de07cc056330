// Stand-in for the CMB secure keyboard (cmb.pb.util), which no registry serves: only the members this app calls.
// There is no secure keyboard here: no URL is taken over, so the web page loads as usual.
package cmb.pb.util;

import android.app.Activity;
import android.webkit.WebView;

public class CMBKeyboardFunc {
    public CMBKeyboardFunc(Activity activity) {
    }

    public boolean HandleUrlCall(WebView webView, String url) {
        return false;
    }
}
