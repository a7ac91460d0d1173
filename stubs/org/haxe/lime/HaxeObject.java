// Stand-in for Lime's org.haxe.lime.HaxeObject: the Haxe object that the game hands in, here made around a Java object.
package org.haxe.lime;

import java.lang.reflect.Method;

public class HaxeObject {
	
	private final Object target;
	
	public HaxeObject(Object target) { this.target = target; }
	
	/** Calls the target's public method of that name with the two arguments, as the host calls the Haxe function. */
	public Object call2(String function, Object arg0, Object arg1) {
		for (Method method : target.getClass().getMethods()) {
			if (method.getName().equals(function) && method.getParameterCount() == 2) {
				try {
					method.setAccessible(true);
					return method.invoke(target, arg0, arg1);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		}
		throw new IllegalArgumentException("No function " + function + " with two arguments");
	}
}
