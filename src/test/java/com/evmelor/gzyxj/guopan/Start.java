/*
 * Runs MainActivity through Robolectric's full start-up, then replays a script by reflection. For
 * each line it prints the line, any return value, and every toast and dialog shown since the last
 * print. Logs go to standard output, so UnitySendMessage lines appear between these prints.
 */
package com.evmelor.gzyxj.guopan;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** Starts the app as Android does, then plays the game: each line of the file -Dgame names is "METHOD ARGUMENT". */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * How many toasts and dialogs have already been printed, so each print shows only new ones.
	 */
	private int toasts, dialogs;

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		printShown();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("game")))) {
			// Limit 2 keeps spaces inside the argument; a line with no space yields no argument,
			// which is passed as null.
			String[] call = line.split(" ", 2);
			System.out.println("> " + line);
			for (Method method : MainActivity.class.getMethods()) {
				// Every public method with that name runs, inherited ones too; a name that matches
				// none does nothing.
				if (method.getName().equals(call[0])) {
					Object result = method.getParameterCount() == 0 ? method.invoke(activity)
							: method.invoke(activity, call.length > 1 ? call[1] : null);
					if (method.getReturnType() != void.class) System.out.println("returned " + result);
				}
			}
			printShown();
		}
	}

	private void printShown() {
		List<Toast> shownToasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; toasts < shownToasts.size(); toasts++) {
			System.out.println("Toast: " + ReflectionHelpers.getField(Shadow.extract(shownToasts.get(toasts)), "text"));
		}
		List<Dialog> shownDialogs = ShadowDialog.getShownDialogs();
		for (; dialogs < shownDialogs.size(); dialogs++) {
			// Every shown dialog must be an AlertDialog, or this cast fails.
			AlertDialog dialog = (AlertDialog) shownDialogs.get(dialogs);
			System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
		}
	}
}
