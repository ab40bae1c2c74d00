/*
 * Makes one SongPage fragment per My storage folder and passes that folder's absolute path in the
 * fragment's arguments. Each page lists the regular files there through SongListAdapter and
 * answers the play button by starting ItemClickListener's preview. The folder array fixed in the
 * constructor gives both the tab count and the tab titles, so the two always agree.
 */
package app.ringtone;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetra.app.download.callertune.ringtones.R;
import com.zenvetra.app.download.callertune.ringtones.Utils.activity.MyStorageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of My storage: one for each folder where the app saves songs, the app's folder (name
 * ringtones and downloads) and its cutmp3 folder. Each tab is named after its folder.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    public final File[] folders;

    public TabPagerAdapter(MyStorageActivity activity, FragmentManager fragmentManager) {
        // With this behavior only the shown tab's fragment reaches the resumed state; the others
        // stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The folder sits under the external storage root and takes the app_name string as its
        // name; if that string is "Ringtones", the tabs are Ringtones and Ringtones/cutmp3.
        File appDir = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
        folders = new File[]{appDir, new File(appDir, "cutmp3")};
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // The path goes in the arguments rather than a constructor, so a fragment the system
        // recreates still knows its folder.
        args.putString(SongPage.FOLDER, folders[position].getAbsolutePath());
        SongPage page = new SongPage();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return folders.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return folders[position].getName();
    }

    /** One tab: the files (not the folders) of the folder in its arguments. */
    public static class SongPage extends Fragment implements SongListAdapter.OnItemActionListener {
        public static final String FOLDER = "folder";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            List<String> paths = new ArrayList<>();
            // listFiles gives null for a missing or unreadable folder; the page then shows an
            // empty list. Rows keep listFiles' order, which is not sorted.
            File[] files = new File(getArguments().getString(FOLDER)).listFiles();
            if (files != null) {
                for (File file : files) {
                    // Subfolders are skipped, so cutmp3 does not appear as a row in the app
                    // folder's tab; its files show only on the second tab.
                    if (file.isFile()) {
                        paths.add(file.getAbsolutePath());
                    }
                }
            }
            RecyclerView list = new RecyclerView(inflater.getContext());
            list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            // The page itself is the play-button listener, so each page handles the previews for
            // its own rows.
            list.setAdapter(new SongListAdapter(getActivity(), paths, this));
            return list;
        }

        @Override
        public void onItemAction(int position, String path) {
            ItemClickListener.playPreview(path);
        }
    }
}
