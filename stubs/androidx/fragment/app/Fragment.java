// Stand-in for AndroidX's Fragment: a piece of UI hosted by a FragmentActivity, attached at once
// by a FragmentTransaction commit.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity host;
    View view;

    public Fragment() {
    }

    public final FragmentActivity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public View getView() {
        return view;
    }

    public void startActivity(Intent intent) {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        host.startActivity(intent);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onDestroy() {
    }

    // Called by the FragmentManager: destroy, then detach from the host.
    void performDestroy() {
        // Only onDestroy runs, unlike AndroidX, which also calls onDestroyView and onDetach.
        onDestroy();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
        host = null;
    }
}
