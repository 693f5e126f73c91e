// Stand-in for AndroidX's FragmentManager: keeps the fragment shown in each container of its
// activity and hands out transactions that change them.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FragmentManager {
    private final FragmentActivity activity;
    private final Map<Integer, Fragment> shown = new LinkedHashMap<>();

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(shown.values());
    }

    void replace(int containerViewId, Fragment fragment) {
        ViewGroup container = activity.findViewById(containerViewId);
        if (container == null) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerViewId));
        }
        Fragment old = shown.remove(containerViewId);
        if (old != null && old != fragment) {
            old.performDestroy();
        }
        fragment.host = activity;
        // No onAttach, onCreate or onViewCreated runs around this call, unlike AndroidX.
        View view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
        fragment.view = view;
        // Removes every child of the container, unlike AndroidX, which removes only the views of
        // the replaced fragments.
        container.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }
        shown.put(containerViewId, fragment);
    }

    void destroyAll() {
        for (Fragment fragment : getFragments()) {
            fragment.performDestroy();
        }
        shown.clear();
    }
}
