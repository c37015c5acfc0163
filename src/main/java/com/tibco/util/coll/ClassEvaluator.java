/*
 * Evaluator matching instances of a given class or its subtypes.
 */
package com.tibco.util.coll;

public class ClassEvaluator implements Evaluator{

	Class type;
	
	ClassEvaluator(Class c){
		this.type=c;
	}
	
	public boolean isMatch(Object obj){
		// A null object never matches, since isInstance returns false.
		return type.isInstance(obj);
	}
}
