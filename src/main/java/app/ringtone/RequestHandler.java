package app.ringtone;

import androidx.appcompat.view.ActionMode;

/**
 * Three entry points around an ActionMode: handle, intercept with a callback, and dispatch.
 */
public interface RequestHandler {
   void handle(ActionMode request);

   ActionMode intercept(ActionMode.Callback options);

   void dispatch(ActionMode config);
}
