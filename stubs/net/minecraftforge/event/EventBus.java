// Stand-in for Forge's event bus: calls each @ForgeSubscribe method whose event type fits. Not part of the mod.
package net.minecraftforge.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
	private final List<Object> targets = new ArrayList<Object>();
	private final List<Method> methods = new ArrayList<Method>();

	public void register(Object target) {
		for (Method method : target.getClass().getMethods()) {
			if (method.isAnnotationPresent(ForgeSubscribe.class) && method.getParameterTypes().length == 1) {
				targets.add(target);
				methods.add(method);
			}
		}
	}

	/** Returns true when a handler cancelled the event. */
	public boolean post(Event event) {
		for (int i = 0; i < methods.size(); i++) {
			if (methods.get(i).getParameterTypes()[0].isInstance(event)) {
				try {
					methods.get(i).invoke(targets.get(i), event);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}
		return event.isCanceled();
	}
}
