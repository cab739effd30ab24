package com.prinevio.xzy.adapter;

class DeselectPositionRunnable implements Runnable {
    final TagListAdapter2 adapter;
    final Integer position;

    DeselectPositionRunnable(TagListAdapter2 adapter, Integer position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        // List.remove(Object) removes by value. An absent value changes nothing but still redraws.
        adapter.selectedPositions.remove(position);
        adapter.notifyDataSetInvalidated();
    }
}
