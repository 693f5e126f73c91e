// Stand-in for AndroidX's FragmentTransaction: records replace operations and applies them at
// once on commit.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<>();
    private boolean committed;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        ops.add(() -> manager.replace(containerViewId, fragment));
        return this;
    }

    public int commit() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        // Runs at once, unlike AndroidX, where commit schedules the work on the main thread.
        for (Runnable op : ops) {
            op.run();
        }
        return 0;
    }
}
