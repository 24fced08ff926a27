package com.vungle.warren;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Wrapper around PriorityQueue; entries of equal priority keep their insertion order.
 */
public class y_2 {
    /**
     * Orders by the item's k field first, then by creation sequence, so equal priorities come out
     * oldest first. Initial capacity 11 only sizes storage.
     */
    public final PriorityQueue<b_2> a = new PriorityQueue<>(11, new Comparator<b_2>() {
        @Override
        public int compare(b_2 queueEntry, b_2 queueEntry2) {
            int compareTo = Integer.valueOf(queueEntry.b.k).compareTo(Integer.valueOf(queueEntry2.b.k));
            return compareTo == 0 ? Integer.valueOf(b_2.a(queueEntry)).compareTo(Integer.valueOf(b_2.a(queueEntry2))) : compareTo;
        }
    });

    public static class b_2 {
        /**
         * Shared across all entries so sequence numbers stay unique and increasing even when
         * entries are built on different threads.
         */
        public static final AtomicInteger c = new AtomicInteger();
        /**
         * Assigned once at construction; ties break by creation order, not by the order of offer
         * calls.
         */
        public final int a = b_2.c.incrementAndGet();
        @NonNull
        public com.vungle.warren.b_2.i_2 b;

        public b_2(@NonNull com.vungle.warren.b_2.i_2 adItem) {
            this.b = adItem;
        }

        public static int a(b_2 queueEntry) {
            return queueEntry.a;
        }
    }

    public boolean a(b_2 queueEntry) {
        return this.a.offer(queueEntry);
    }

    /**
     * Returns null when the queue is empty.
     */
    public b_2 b() {
        return this.a.poll();
    }

    /**
     * Removes and returns the first match found by iteration, which follows heap layout rather
     * than priority order; returns null if none match.
     */
    @Nullable
    public b_2 c(c_2 placementId) {
        Iterator<b_2> it = this.a.iterator();
        b_2 queueEntry = null;
        while (true) {
            if (it.hasNext()) {
                b_2 next = it.next();
                if (next.b.a.equals(placementId)) {
                    queueEntry = next;
                    break;
                }
            } else {
                break;
            }
        }
        if (queueEntry != null) {
            this.a.remove(queueEntry);
        }
        return queueEntry;
    }

    /**
     * Drains the queue into a list in priority order, leaving it empty; an empty queue yields an
     * empty list.
     */
    public List<b_2> d() {
        ArrayList arrayList = new ArrayList();
        while (true) {
            if (this.a.isEmpty()) {
                break;
            }
            b_2 poll = this.a.poll();
            if (poll != null) {
                arrayList.add(poll);
            }
        }
        return arrayList;
    }
}
