package com.sylefen.saas_reconfiguration.commonUtils.mediaSelector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sylefen.manager_cjzq.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.client.core.util.ImageLoader;
import common.app.core.widget.photo.event.ImageSelectEvent;
import de.greenrobot.event.EventBus;

/**
 * A picture slot: a tap offers the camera or the gallery (the platform's own apps, through
 * MediaStore.ACTION_IMAGE_CAPTURE and ACTION_GET_CONTENT); the picture comes back as an
 * ImageSelectEvent with this slot's tag (the screen's tag, its class name as BaseActivity.getPageTag,
 * and the slot's id) and replaces the slot's picture. getCompressedList() holds the picked file.
 */
public class PhotoSelector extends FrameLayout implements View.OnClickListener, DialogInterface.OnClickListener {

    public ImageView imageView;
    private final List<String> compressedList = new ArrayList<>();

    public PhotoSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.grassroots_pic_add_photo);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(this);
    }

    public List<String> getCompressedList() {
        return compressedList;
    }

    public String getSelectTag() {
        return getContext().getClass().getName() + "." + getId();
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(getContext()).setItems(new String[]{getContext().getString(R.string.grassroots_take_photo),
                getContext().getString(R.string.grassroots_pick_album)}, this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        pick((FragmentActivity) getContext(), getSelectTag(), which == 0);
    }

    public void onEventMainThread(ImageSelectEvent event) {
        if (event.getTag().equals(getSelectTag() + ".CAMERA") || event.getTag().equals(getSelectTag() + ".PHOTO")) {
            compressedList.clear();
            compressedList.addAll(event.getPaths());
            ImageLoader.loadFile(imageView, compressedList.get(0));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Takes a picture with the camera, or picks one from the gallery, for the screen: a copy in the
     * cache folder is posted as ImageSelectEvent(tag + ".CAMERA" or tag + ".PHOTO").
     */
    public static void pick(FragmentActivity activity, String tag, boolean camera) {
        Bundle arguments = new Bundle();
        arguments.putString("tag", tag);
        arguments.putBoolean("camera", camera);
        PickFragment fragment = new PickFragment();
        fragment.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().add(fragment, PickFragment.class.getName()).commitAllowingStateLoss();
    }

    /** Copies the picked picture (a file:// or content:// address) to out. */
    public static void copy(Context context, Uri picked, OutputStream out) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(picked)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** Starts the camera or gallery and receives its answer (a screen-less fragment of the host). */
    public static class PickFragment extends Fragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                startActivityForResult(getArguments().getBoolean("camera") ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK || data == null) {
                return;
            }
            boolean camera = getArguments().getBoolean("camera");
            File file = new File(getActivity().getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                if (camera) {
                    // Without EXTRA_OUTPUT the camera app answers with a small bitmap in "data".
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                } else {
                    copy(getActivity(), data.getData(), out);
                }
            } catch (IOException e) {
                return;
            }
            EventBus.getDefault().post(new ImageSelectEvent(getArguments().getString("tag") + (camera ? ".CAMERA" : ".PHOTO"),
                    Collections.singletonList(file.getPath())));
        }
    }
}
