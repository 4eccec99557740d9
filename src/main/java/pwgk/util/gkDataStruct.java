package pwgk.util;

import pwgk.ObjVector;

public class gkDataStruct {

    /**
     * Growable int array: size counts the used slots and data.length is the capacity.
     */
    public static class IntVector {
        public static final int DEFAULT_SIZE = 10;
        protected int[] data;
        protected int size;
        protected int capacity_increment;

        public IntVector () { this(DEFAULT_SIZE); }
        public IntVector (int size) { this(size, 0); }
        /**
         * An increment of 0 doubles the array on growth; a starting capacity of 0 still works
         * because growth always reaches the requested size.
         */
        public IntVector (int size, int ci) {
            data = new int[size];
            this.size = 0;
            capacity_increment = ci;
        }
        /**
         * The copy's capacity equals the current size.
         */
        public IntVector copy () {
            IntVector a = new IntVector(size, capacity_increment);
            for (int i = 0; i < size; i++)
                a.data[i] = data[i];
            a.size = size;
            return a;
        }
        public void clear () { size = 0; }
        public int size () { return size; }
        /**
         * ensure_size has already raised size by one, so the new slot is size-1.
         */
        public void add (int x) { ensure_size(); data[size-1] = x; }
        public void push (int x) { add(x); }
        public void set (int i, int x) {
            if (i < 0 || i >= size)
                throw new RuntimeException("Index out of bounds: "+i);
            data[i] = x;
        }
        public int get (int ind) {
            if (ind < 0 || ind >= size)
                throw new RuntimeException("Index out of bounds: "+ind);
            return data[ind];
        }
        public int index_of (int x) {
            for (int i = 0; i < size; i++)
                if (data[i] == x) return i;
            return -1;
        }
        /**
         * Later elements shift left one place, so the cost grows with the distance to the end.
         */
        public int remove (int ind) {
            if (ind < 0 || ind >= size)
                throw new RuntimeException("Index out of bounds: "+ind);
            int x = data[ind]; size--;
            for (; ind < size; ind++) data[ind] = data[ind+1];
            return x;
        }
        /**
         * Throws on an empty vector, since that asks for index -1.
         */
        public int pop () {
            return remove(size-1);
        }
        /**
         * Growing zero-fills the new slots; a smaller sz just lowers size and keeps the capacity.
         */
        public void set_size (int sz) {
            ensure_size(sz); size = sz;
        }
        protected void ensure_size () {ensure_size(size+1);}
        /**
         * Raises size to sz, never lowers it, and zero-fills the new slots. New capacity is the
         * larger of sz and the doubled or incremented old one: from 10, sz 11 gives 20 (15 with
         * increment 5), sz 50 gives 50.
         */
        public void ensure_size (int sz) {
            int os = size;
            if (sz > size) size = sz;
            if (sz <= data.length) {
                for (int i = os; i < size; i++) data[i] = 0;
                return;
            }

            int dl = data.length;
            int ds = (capacity_increment == 0) ? dl*2 : dl+capacity_increment;
            if (ds > sz) sz = ds;
            int[] dp = new int[sz];
            for (int i = 0; i < os; i++) dp[i] = data[i];
            data = dp;
        }
        /**
         * Afterwards the capacity equals size exactly.
         */
        public void trim_to_size () {
            if (size == data.length) return;
            int[] dp = new int[size];
            for (int i = 0; i < size; i++)
                dp[i] = data[i];
            data = dp;
        }
    }

    /** 
     * Pool of singly linked lists of ints sharing two vectors. A list is
     * specified by the index of its head node; a link of 0 ends a list.
     * Node 0 is the head node of a list of "free" nodes.
     */
    public static class IntListPool {
        public IntVector
            data,
            links;
        public IntListPool () {
            this(10);
        }
        /**
         * One extra slot for node 0, the free list head.
         */
        public IntListPool (int initsize) {
            initsize++;
            data = new IntVector(initsize);
            links = new IntVector(initsize);
            clear();
        }
        /**
         * Every list handle is invalid afterwards; only node 0 remains, with an empty free list.
         */
        public void clear () {
            data.clear();
            links.clear();

            data.add(0);
            links.add(0);
        }
        /** Frees all nodes of the list and returns 0, the empty list. */
        public int clear (int a) {
            // Walks to the tail so the whole list can be spliced onto the free list in one step;
            // the cost grows with list length.
            if (a == 0) return 0;

            int last;
            for (last = a; links.get(last) != 0; last = links.get(last));

            // add the list of nodes pointed at by 0 to be after the last node.
            links.set(last, links.get(0));
            // set 0 to point to a.
            links.set(0, a);
            return 0;
        }
        public int size (int a) {
            int s = 0;
            for (; a != 0; a = links.get(a), s++);
            return s;
        }
        /**
         * A negative or too large ind walks off the end and throws.
         */
        public int get (int a, int ind) {
            for (int i = ind; a != 0; a = links.get(a)) {
                if (i-- == 0) {
                    return data.get(a);
                }
            }
            throw new ArrayIndexOutOfBoundsException(ind);
        }

        /**
         * Returns the new head node of the list.
         */
        public int add (int a, int x) {
            if (a == 0) {
                if (links.get(0) == 0) {
                    // add a node to data and links
                    data.add(x);
                    links.add(0);
                    return links.size()-1;
                } else {
                    // take the first unused node from 0
                    int i = links.get(0);
                    // the next unused node is the one after that one
                    links.set(0,links.get(i));
                    // store the value
                    data.set(i,x);
                    // the new node ends the list
                    links.set(i,0);
                    return i;
                }
            }
            // travel to the last node in the list
            int last = a;
            // Finding the tail costs time proportional to the list length.
            for (; links.get(last) != 0; last = links.get(last));
            if (links.get(0) == 0) {
                // allocate a new node
                data.add(x);
                // make the new node point at the end of the list
                links.add(0);
                // attach it to the list
                links.set(last,links.size()-1);
                return a;
            } else {
                // we have a free node
                int i = links.get(0);
                // store the next free node
                links.set(0,links.get(i));
                // attach the free node to the list
                links.set(last,i);
                // set the value
                data.set(i,x);
                // make the new node point to node 0
                links.set(i,0);
            }
            return a;
        }
        public void set (int a, int ind, int x) {
            int i = a;
            for (int j = 0; j < ind; j++) {
                if (i == 0) throw new ArrayIndexOutOfBoundsException(ind);
                i = links.get(i);
            }
            data.set(i,x);
        }
        /** Returns the new head node of the list (or the old one, if
            it wasn't modified) */
        public int remove (int a, int ind) {
            // Removing index 0 returns the successor as the new head, or 0 if the list had one
            // node.
            if (ind == 0) {
                // Remove the first node in this list
                int x = links.get(a);
                // add this node to the beginning of node 0's list
                links.set(a, links.get(0));
                // make this the head node
                links.set(0, a);
                return x;
            }
            // Travel forwards until node ind
            int prev = a;
            int cur = links.get(prev);
            for (int i = 1; i < ind; i++) {
                if (cur == 0) return a;
                prev = cur;
                cur = links.get(cur);
            }
            // point this node's next to the following node
            links.set(prev, links.get(cur));
            // The freed node goes onto the front of the free list.
            links.set(cur, links.get(0));
            links.set(0, cur);
            return a;
        }
        public void trim_to_size () {
            data.trim_to_size();
            links.trim_to_size();
        }
    }

    /** Analogous to IntListPool, holding objects. */
    public static class ObjListPool {
        public ObjVector
            data;
        public IntVector links;
        public ObjListPool () {
            this(10);
        }
        public ObjListPool (int initsize) {
            initsize++;
            data = new ObjVector(initsize);
            links = new IntVector(initsize);
            clear();
        }
        public void clear () {
            data.clear();
            links.clear();
            data.add(null);
            links.add(0);
        }
        /** Frees all nodes of the list and returns 0, the empty list. */
        public int clear (int a) {
            if (a == 0) return 0;

            // Freed slots are set to null so the pool keeps no reference to the removed objects.
            int last;
            for (last = a; links.get(last) != 0; last = links.get(last))
                data.set(last,null);
            data.set(last,null);
            // add the list of nodes pointed at by 0 to be after the last node.
            links.set(last, links.get(0));
            // set 0 to point to a.
            links.set(0, a);
            return 0;
        }
        public int size (int a) {
            int s = 0;
            for (; a != 0; a = links.get(a), s++);
            return s;
        }
        public Object get (int a, int ind) {
            for (int i = ind; a != 0; a = links.get(a)) {
                if (i-- == 0) {
                    return data.get(a);
                }
            }
            throw new ArrayIndexOutOfBoundsException(ind);
        }

        /**
         * Returns the new head node of the list.
         */
        public int add (int a, Object x) {
            if (a == 0) {
                if (links.get(0) == 0) {
                    // add a node to data and links
                    data.add(x);
                    links.add(0);
                    return links.size()-1;
                } else {
                    // take the first unused node from 0
                    int i = links.get(0);
                    // the next unused node is the one after that one
                    links.set(0,links.get(i));
                    // store the value
                    data.set(i,x);
                    // the new node ends the list
                    links.set(i,0);
                    return i;
                }
            }
            // travel to the last node in the list
            int last = a;
            for (; links.get(last) != 0; last = links.get(last));
            if (links.get(0) == 0) {
                // allocate a new node
                data.add(x);
                // make the new node point at the end of the list
                links.add(0);
                // attach it to the list
                links.set(last,links.size()-1);
                return a;
            } else {
                // we have a free node
                int i = links.get(0);
                // store the next free node
                links.set(0,links.get(i));
                // attach the free node to the list
                links.set(last,i);
                // set the value
                data.set(i,x);
                // make the new node point to node 0
                links.set(i,0);
            }
            return a;
        }
        public void set (int a, int ind, Object x) {
            int i = a;
            for (int j = 0; j < ind; j++) {
                if (i == 0) throw new ArrayIndexOutOfBoundsException(ind);
                i = links.get(i);
            }
            data.set(i,x);
        }
        /** Returns the new head node of the list */
        public int remove (int a, int ind) {
            // Slots are nulled as nodes are freed, as in clear.
            if (ind == 0) {
                // Remove the first node in this list
                data.set(a,null);
                int x = links.get(a);
                // add this node to the beginning of node 0's list
                links.set(a, links.get(0));
                // make this the head node
                links.set(0, a);
                return x;
            }
            // Travel forwards until node ind
            int prev = a; int cur = links.get(prev);
            for (int i = 1; i < ind; i++) {
                if (cur == 0) return a; prev = cur; cur = links.get(cur);
            }
            // point this node's next to the following node
            data.set(cur,null);
            links.set(prev, links.get(cur));
            links.set(cur, links.get(0));
            links.set(0, cur);
            return a;
        }
        public void trim_to_size () {
            data.trimToSize();
            links.trim_to_size();
        }
    }

    /**
     * Fixed-size bit set packed 32 bits per int: bit>>5 picks the word and bit&31 the bit within
     * it.
     */
    public static class gkBitSet {
        protected int[] data;
        protected int size;

        /**
         * Rounds up to whole words, e.g. size 33 needs 2 ints.
         */
        public gkBitSet (int size)
        { data = new int[(size+31)/32]; this.size = size; }
        /**
         * Uses the given array directly, so changes show on both sides; size is not checked
         * against its length.
         */
        public gkBitSet (int[] data, int size)
        { this.data = data; this.size = size; }
        public gkBitSet (int[] data) { this(data, data.length*32); }

        /**
         * No check against size: bits past size in the last word are accepted, while negative bits
         * or bits past the array throw ArrayIndexOutOfBoundsException.
         */
        public void set (int bit) { data[bit>>5] |= (1 << (bit & 31)); }
        public void set (int bit, boolean on) {
            if (on) set(bit); else clear(bit);
        }
        public void clear (int bit) { data[bit>>5] &= ~(1 << (bit & 31)); }
        public void toggle (int bit) { data[bit>>5] ^= (1 << (bit & 31)); }
        public boolean test (int bit)
        { return (data[bit>>5] & (1 << (bit & 31))) != 0; }

        /**
         * Returns the backing array itself, not a copy.
         */
        public int[] get_data () { return data; }
        public int size () { return size; }
    }
}
