/*
 * Turns a method name into an action listener: every event looks the method up again by reflection
 * on the target's runtime class and calls it, and reflection failures or exceptions thrown by the
 * method are logged rather than passed on.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

/** Calls a public method without parameters, by its name, on a target when performed. */
public class MethodInvokingAction implements ActionListener {

	private static final Logger logger = Logger.getLogger(MethodInvokingAction.class.getName());

	private final Object target;
	private final String methodName;

	public MethodInvokingAction(Object target, String methodName) {
		this.target = target;
		this.methodName = methodName;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			// getMethod finds only public methods, inherited ones included; no arguments are
			// passed.
			Method method = target.getClass().getMethod(methodName);
			method.invoke(target);
		} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ex) {
			logger.log(Level.WARNING, "cannot call " + methodName + " on " + target, ex);
		}
	}
}
