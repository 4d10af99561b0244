// Stand-in for a shrunk name of androidx.activity.result.ActivityResultLauncher: holds one; G is launch.
package e;

import androidx.activity.result.ActivityResultLauncher;

public final class f_2 {
    public final ActivityResultLauncher launcher;

    public f_2(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }

    public void G(Object input) {
        launcher.launch(input);
    }
}
