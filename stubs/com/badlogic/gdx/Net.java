// Stand-in for libGDX Net: openURI starts an Android ACTION_VIEW intent.
package com.badlogic.gdx;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Net {

    private final Context context;

    public Net(Context context) {
        this.context = context;
    }

    /** openURI */
    public boolean openURI(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
