/*
 * Supplies one reel cell's view. WheelView calls getView once for every copy it stacks.
 */
package app.core.common.wheel;

import android.view.View;

public interface WheelItem {

    View getView();
}
