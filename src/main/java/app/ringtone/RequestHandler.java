package app.ringtone;

/**
 * Three entry points around an ActionSession: handle, intercept with a callback, and dispatch.
 */
public interface RequestHandler {
   void handle(ActionSession request);

   ActionSession intercept(ActionSession.Callback options);

   void dispatch(ActionSession config);
}
