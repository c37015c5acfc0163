package com.tibco.util;

/**
 * An object to hold a pair of two objects.  When comparing Pairs,
 * the first members are compared, and if equal, then the second
 * members are compared.  Note that the members of a Pair must implement
 * Comparable.
 *
 */
public class Pair implements Comparable {

   /**
     * Create a new Pair that will be immutable once constructed.
     *
     * @param first the first member of the Pair
     * @param second the second member of the Pair
     */
    public Pair(Object first, Object second){
        m_first = first;
        m_second = second;
    }
    
   /**
     * Return the first member of the Pair.
     *
     * @return the first member of the Pair 
     */
    public Object getFirst(){
        return m_first;
    }
    
   /**
     * Return the second member of the Pair.
     *
     * @return the second member of the Pair 
     */
    public Object getSecond(){
        return m_second;
    }

    public int hashCode(){
        int h;
        if (null != m_first){
            h= m_first.hashCode();
        }
        else{
            // Fixed seed so a null first member still hashes predictably. A null second member
            // leaves the hash of the first alone, so Pair(x, null) hashes as x does.
            h= 499;
        }
        if (null != m_second){
            // shift the first hash so that swapping first and second
            // gives a different hash code.
            h= (h << 1) ^ m_second.hashCode();
        }
        return h;
    }
    
    public boolean equals(Object obj){
        if (obj instanceof Pair){
            Pair p2= (Pair)obj;
            // The identity check makes two null members equal. Equal pairs always hash alike,
            // because hashCode uses the same members.
            return ((m_first == p2.m_first || (null != m_first && m_first.equals(p2.m_first))) &&
                    (m_second == p2.m_second || (null != m_second && m_second.equals(p2.m_second))));
        }
        return false;
    }
    
    public int compareTo(Object obj){
        if (obj == this){
            return 0;
        }
        // Throws ClassCastException when obj is not a Pair. Non-null members must be Comparable,
        // or nullSafeCompare fails with the same exception.
        Pair p2= (Pair)obj;
        int diff= nullSafeCompare(m_first, p2.m_first);
        if (diff != 0){
            return diff;
        }
        return nullSafeCompare(m_second, p2.m_second);
    }
    
    protected static int nullSafeCompare(Object o1, Object o2){
        if (o1 == o2){
            return 0;
        }
        // null sorts before any non-null member, and two nulls compare equal.
        if (o1 == null){
            return -1;
        }
        else if (o2 == null){
            return 1;
        }
        return ((Comparable)o1).compareTo(o2);
    }

    protected final Object m_first;
    protected final Object m_second;
}
