/*
 * Holds pending ad load requests in a priority queue, so the lowest priority number is taken first
 * and ties go to the entry created earliest. Each Entry wraps one AdLoader.LoadRequest and takes a
 * sequence number from a counter that all entries share. offer and poll pass straight through to
 * the queue. remove takes out the first entry found whose request placement equals a given
 * AdRequest, and drain empties the queue into a list in poll order.
 */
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
public class LoadRequestQueue {
    /**
     * Orders by the request's priority first, then by creation sequence, so equal priorities come out
     * oldest first. Initial capacity 11 only sizes storage.
     */
    public final PriorityQueue<Entry> queue = new PriorityQueue<>(11, new Comparator<Entry>() {
        @Override
        public int compare(Entry queueEntry, Entry queueEntry2) {
            // Example: priorities 2 and 1 give the priority-1 entry first. Two priority-1 entries
            // with sequences 7 and 4 give sequence 4 first.
            int compareTo = Integer.valueOf(queueEntry.request.priority).compareTo(Integer.valueOf(queueEntry2.request.priority));
            return compareTo == 0 ? Integer.valueOf(Entry.getSequence(queueEntry)).compareTo(Integer.valueOf(Entry.getSequence(queueEntry2))) : compareTo;
        }
    });

    public static class Entry {
        /**
         * The counter is static, so numbering is global across all queues. It is taken when an
         * Entry is constructed, not when it is offered, so an entry built early but offered late
         * still sorts ahead of later-built entries of equal priority.
         */
        public static final AtomicInteger sequenceCounter = new AtomicInteger();
        public final int sequence = Entry.sequenceCounter.incrementAndGet();
        @NonNull
        public AdLoader.LoadRequest request;

        public Entry(@NonNull AdLoader.LoadRequest adItem) {
            this.request = adItem;
        }

        public static int getSequence(Entry queueEntry) {
            return queueEntry.sequence;
        }
    }

    public boolean offer(Entry queueEntry) {
        return this.queue.offer(queueEntry);
    }

    public Entry poll() {
        return this.queue.poll();
    }

    @Nullable
    public Entry remove(AdRequest placementId) {
        // A PriorityQueue iterates in heap order, not priority order. When several entries share a
        // placement, the one removed is whichever the iterator reaches first; null is returned
        // when none match.
        Iterator<Entry> it = this.queue.iterator();
        Entry queueEntry = null;
        while (true) {
            if (it.hasNext()) {
                Entry next = it.next();
                if (next.request.placement.equals(placementId)) {
                    queueEntry = next;
                    break;
                }
            } else {
                break;
            }
        }
        if (queueEntry != null) {
            this.queue.remove(queueEntry);
        }
        return queueEntry;
    }

    public List<Entry> drain() {
        // Polling one entry at a time, rather than copying the heap, yields entries in priority
        // order and leaves the queue empty.
        ArrayList arrayList = new ArrayList();
        while (true) {
            if (this.queue.isEmpty()) {
                break;
            }
            Entry poll = this.queue.poll();
            if (poll != null) {
                arrayList.add(poll);
            }
        }
        return arrayList;
    }
}
