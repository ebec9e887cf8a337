// Stand-in for the kankan wheel widget's text adapters: the items a WheelView shows, as text,
// with their size and colour.
package kankan.wheel.widget.adapters;

public abstract class AbstractWheelTextAdapter {
    private int textSize = 24;
    private int textColor = 0xFF101010;

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    /** Text size in sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }
}
