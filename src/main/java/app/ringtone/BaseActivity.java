package app.ringtone;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The AppCompat activity that the app's tabbed screens extend.
 */
public class BaseActivity extends AppCompatActivity {
}
