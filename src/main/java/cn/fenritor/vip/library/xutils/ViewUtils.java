/*
 * Both entry points wrap their view source in a ViewFinder and pass it to injectObject.
 * injectObject walks the handler's class chain from its runtime class upward and stops at the
 * first class that isOwn rejects. The Activity form first searches the same chain for a layout. It
 * calls setContentView before any lookup, so the lookups search that layout. An id whose view is
 * not found is skipped silently: the field keeps its value and the method gets no listener.
 */
package cn.fenritor.vip.library.xutils;

import android.app.Activity;
import android.view.View;

import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.library.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Fills @ViewInject fields with the views of their ids, wires @OnClick methods to their views and,
 * for an activity, first sets the @ContentView layout. Fields and methods declared in the
 * handler's superclasses are included.
 */
public class ViewUtils {

	private ViewUtils() {
	}

	public static void inject(Activity activity) {
		// The loop breaks at the first @ContentView found, so the class nearest the runtime class
		// wins. A superclass's layout is used only when no subclass declares one.
		for (Class<?> c = activity.getClass(); isOwn(c); c = c.getSuperclass()) {
			ContentView contentView = c.getAnnotation(ContentView.class);
			if (contentView != null) {
				activity.setContentView(contentView.value());
				break;
			}
		}
		injectObject(activity, new ViewFinder(activity, null));
	}

	public static void inject(Object handler, View view) {
		injectObject(handler, new ViewFinder(null, view));
	}

	/**
	 * A null class (past the top of the chain) or one named under "android." or "java." ends the
	 * walk, so framework and JDK classes are never scanned.
	 */
	private static boolean isOwn(Class<?> c) {
		if (c == null) {
			return false;
		}
		String name = c.getName();
		return !name.startsWith("android.") && !name.startsWith("java.");
	}

	private static void injectObject(final Object handler, ViewFinder finder) {
		for (Class<?> c = handler.getClass(); isOwn(c); c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject viewInject = field.getAnnotation(ViewInject.class);
				if (viewInject == null) {
					continue;
				}
				View view = finder.findViewById(viewInject.value());
				if (view == null) {
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(handler, view);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
			// A view holds a single click listener, so when two @OnClick methods name the same id,
			// the one wired last replaces the earlier one.
			for (final Method method : c.getDeclaredMethods()) {
				OnClick onClick = method.getAnnotation(OnClick.class);
				if (onClick == null) {
					continue;
				}
				View view = finder.findViewById(onClick.value());
				if (view == null) {
					continue;
				}
				method.setAccessible(true);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							// A method with no parameters is called bare. Any other method is
							// passed the clicked view, so it must take exactly one parameter that
							// accepts a View.
							if (method.getParameterTypes().length == 0) {
								method.invoke(handler);
							} else {
								method.invoke(handler, v);
							}
						} catch (IllegalAccessException e) {
							throw new IllegalStateException(e);
						} catch (InvocationTargetException e) {
							// Unwrapping lets the method's own RuntimeException or Error reach the
							// click dispatcher as thrown. Only a checked cause is wrapped in
							// IllegalStateException.
							Throwable cause = e.getCause();
							if (cause instanceof RuntimeException) {
								throw (RuntimeException) cause;
							}
							if (cause instanceof Error) {
								throw (Error) cause;
							}
							throw new IllegalStateException(cause);
						}
					}
				});
			}
		}
	}

	private static class ViewFinder {
		private final Activity activity;
		private final View view;

		ViewFinder(Activity activity, View view) {
			this.activity = activity;
			this.view = view;
		}

		/**
		 * Each inject overload sets exactly one of activity and view. The activity is searched
		 * when present.
		 */
		View findViewById(int id) {
			return activity != null ? activity.findViewById(id) : view.findViewById(id);
		}
	}
}
