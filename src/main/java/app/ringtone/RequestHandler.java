package app.ringtone;

import androidx.appcompat.view.ActionMode;

/**
 * Three entry points around an ActionMode: handle, intercept with a callback, and dispatch.
 */
public interface RequestHandler {
   void handle(ActionMode mode);

   ActionMode intercept(ActionMode.Callback callback);

   void dispatch(ActionMode mode);
}
