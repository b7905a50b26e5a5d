/*
 * Shows the images picked for a grievance as a RecyclerView list, one row per SelectedImage, each
 * row with a thumbnail and a delete button. onCreateViewHolder inflates the row layout and the
 * holder fills its view fields through ButterKnife; onBindViewHolder then loads the picture with
 * Glide. Tapping delete does not touch the list here: it posts a sticky DeleteGrievanceImgEvent on
 * the default EventBus with the item's id and URI, and the code receiving that event has to do the
 * removal.
 */
package com.raltaria.nagapp.ui.grievance.addGrievances.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.raltaria.nagapp.R;
import com.raltaria.nagapp.core.api.model.grievances.SelectedImage;
import com.raltaria.nagapp.core.eventBus.DeleteGrievanceImgEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectedImagesAdapter extends RecyclerView.Adapter<SelectedImagesAdapter.SelectedImagesViewHolder> {

    Context context;
    /**
     * Held by reference from the constructor, so the caller's later changes to this list are what
     * getItemCount and onBindViewHolder see.
     */
    List<SelectedImage> imagesList;

    public SelectedImagesAdapter(Context context, List<SelectedImage> imagesList) {
        this.context = context;
        this.imagesList = imagesList;
    }

    @Override
    public SelectedImagesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // If the inflater service is missing, view stays null and is passed to the holder as is.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            view = inflater.inflate(R.layout.row_selected_image_list_item, parent, false);
        }
        return new SelectedImagesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectedImagesViewHolder holder, final int position) {
        Uri uri = imagesList.get(position).getUri();
        // getPath keeps only the path part of the URI; when it names a readable image file
        // decodeFile returns a bitmap, and for a path it cannot decode it returns null, which
        // sends the load through the URI below instead.
        File myFile = new File(uri.getPath());
        Bitmap bitmap = BitmapFactory.decodeFile(myFile.getAbsolutePath());


        // Load from the file when its path is directly decodable, otherwise fall back to the URI
        if (bitmap != null) {

            // The application context ties the request to the application rather than to the
            // screen; SOURCE caches the original data, and SIZE_ORIGINAL loads the image at full
            // size instead of the view's size.
            Glide.with(context.getApplicationContext())
                    .load(myFile)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.placeholder_img_thumbnail)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(holder.imageView);
        } else {

            Glide.with(context.getApplicationContext())
                    .load(uri)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.placeholder_img_thumbnail)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(holder.imageView);


        }

        // The listener captures the position from this bind and, on each click, reads the id and
        // URI at that index.
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A sticky post keeps the latest event of this type on the bus, so a subscriber
                // that registers later still receives it.
                EventBus.getDefault().postSticky(new DeleteGrievanceImgEvent(
                        imagesList.get(position).getId(),
                        imagesList.get(position).getUri()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return imagesList.size();
    }

    public class SelectedImagesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.selected_image_iv)
        ImageView imageView;
        @BindView(R.id.delete_iv)
        ImageView deleteIv;

        public SelectedImagesViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from the inflated row view.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Reads the image through the ContentResolver rather than a file path, so it also works for
     * content URIs; returns null if the URI cannot be opened or its data does not decode as an
     * image.
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is still null when openInputStream threw, so only an opened stream is
            // closed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }
}
