// Stand-in for contrarywind's WheelView (com.contrarywind:wheelview, jcenter only, not served).
// The items a wheel shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
