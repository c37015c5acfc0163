package com.tibco.util.coll;

import java.util.Enumeration;

/**
 * An enumerator that wraps another enumerator and filters out the elements from that
 * enumerator that do not satisfy criteria supplied by an Evaluator object.
 */

public class FilteredEnumerator implements Enumeration
{
    Enumeration source;
    /**
     * Lookahead holding the next matching element, or null when none remains. Null is also the end
     * marker, so a null the evaluator accepts ends the enumeration.
     */
    Object next;

    Evaluator evaluator;

    /**
     * Constructor taking a source enumerator and an evaluator objec.
     */
    public FilteredEnumerator(Enumeration source, Evaluator evaluator)
    {
        this.evaluator = evaluator;
        this.source = source;
        // The source is read and the evaluator called during construction, so the evaluator must
        // be assigned first.
        next = findNext();
    }

    /**
     * Constructor taking a source enumerator and the type of objects of interest.
     */
    public FilteredEnumerator(Enumeration source, Class type)
    {
        evaluator = new ClassEvaluator(type);
        this.source = source;
        next = findNext();
    }

    /**
     * Constructor taking only the source enumerator.  The evaluator object should be supplied using
     * the setEval method before next and hasMoreElements are called.
     */
    public FilteredEnumerator(Enumeration source)
    {
        // next stays null, so hasMoreElements is false until setEval is called.
        this.source = source;
    }

    /**
     * Set the evaluator object.  This will also reset it to the next matching object in the source enum.
     */
    public void setEval(Evaluator evaluator)
    {
        this.evaluator = evaluator;
        // The search resumes from the source's current position, and any match already found is
        // dropped.
        next = findNext();
    }

    class ClassEvaluator implements Evaluator
    {
        Class type;

        ClassEvaluator(Class type)
        {
            this.type = type;
        }

        public boolean isMatch(Object object)
        {
            // isInstance is false for null, so nulls in the source are skipped.
            return type.isInstance(object);
        }
    }

    private Object findNext()
    {
        while (source.hasMoreElements())
        {
            Object next = source.nextElement();
            if (evaluator.isMatch(next))
            {
                return next;
            }
        }
        return null;
    }

    /**
     * Return the next matching object from this enumerator.
     */
    public Object nextElement()
    {
        Object current = next;

        // Once the source is exhausted this keeps returning null.
        next = findNext();

        return current;
    }

    /**
     * Test for more matching objects.
     */
    public boolean hasMoreElements()
    {
        return next != null;
    }
}
