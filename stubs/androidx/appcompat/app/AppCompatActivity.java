// Stand-in for AndroidX's AppCompatActivity: a plain FragmentActivity without the compat theming.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
