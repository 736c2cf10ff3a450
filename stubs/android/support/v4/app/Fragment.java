package android.support.v4.app;

import android.os.Bundle;

/**
 * Stand-in for the old support-library Fragment that arouter-api still references: ARouter checks
 * its fragments against it, and nothing in this app extends it.
 */
public class Fragment {

    public void setArguments(Bundle args) {
    }
}
