/*
 * Feeds an auto image slider with banners in one of two modes chosen by path. When path is the
 * literal string "null", each banner name is treated as a local file path and shown directly.
 * Otherwise the banner is fetched from path plus the name, saved under a banners folder in app
 * storage and then shown. In that download mode the tap handler is set only after the bitmap
 * arrives, and it opens a fixed web page only when type equals "add", ignoring case.
 */
package com.customer.oooele.services.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.customer.oooele.services.R;
import com.customer.oooele.services.bean.ImageBean;
import com.customer.oooele.services.ui.WebViewAcitivity;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderAdapterVH> {
    private Context context;
    private List<ImageBean> mSliderItems;
    String path, type;

    public SliderAdapter(Context context, List<ImageBean> sliderDataArrayList, String path,String type) {
        this.context = context;
        this.mSliderItems = sliderDataArrayList;
        this.path = path;
        this.type=type;

    }

    @Override
    public SliderAdapter.SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_pager, null);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapter.SliderAdapterVH viewHolder, int position) {
        // Both are local to this bind, as several slides may be downloading at once.
        File myDir = new File(context.getFilesDir(), "banners");

        // Must not be null, as the next line calls toString on it; path must not be null either.
        String image = mSliderItems.get(position).getBanner_img();
        Log.e("image is", image.toString());
        if (path.equals("null")) {
            // Here the folder's existence only picks the loader: BitmapFactory decodes the name as
            // a path on the calling thread, and a failed decode returns null, which clears the
            // view; otherwise Picasso loads the same file with the logo as placeholder and error
            // image.
            if (myDir.exists()) {

                Bitmap bitmap = BitmapFactory.decodeFile(image);
                viewHolder.imageViewBackground.setImageBitmap(bitmap);
                Log.e("if", " inside path nunn");
            } else {
                Log.e("else", " inside path nunn");
                Picasso.get()
                        .load(new File(image))
                        .error(R.drawable.logo)
                        .placeholder(R.drawable.logo)
                        .into(viewHolder.imageViewBackground);
            }
        } else {
            if (!myDir.exists()) {
                // Created before the download starts so the file can be opened for writing once
                // the bitmap arrives.
                myDir.mkdirs();
            }
            Log.e("path is not null", " inside path nunn");

            Target bannerTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    try {
                        // The banner name becomes a path under the folder and may contain
                        // directory parts, hence the check that follows.
                        File target = new File(myDir, image);
                        if (isInsideDir(myDir, target)) {
                            // If opening the stream throws, the empty catch skips both showing the
                            // bitmap and setting the tap handler.
                            FileOutputStream out = new FileOutputStream(target);
                            /* Cache the banner on disk as PNG. */
                            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                            viewHolder.imageViewBackground.setImageBitmap(bitmap);
                            out.flush();
                            out.close();
                        } else {
                            // A name that resolves outside the folder is still shown, just not
                            // written to disk.
                            viewHolder.imageViewBackground.setImageBitmap(bitmap);
                        }

                        viewHolder.itemView.setOnClickListener(v->{
                            // Any other type leaves a tap handler that does nothing.
                            if (type.equalsIgnoreCase("add")){
                                Intent detailPage = new Intent(context, WebViewAcitivity.class);
                                detailPage.putExtra("url", "https://shop.example/service-home-page/");
                                context.startActivity(detailPage);
                            }


                        });
                    } catch (Exception e) {
                    }

                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
            // Picasso holds a Target weakly, so the page view keeps it until the load ends.
            viewHolder.itemView.setTag(bannerTarget);
            // Loads path plus name with no separator added between them.
            Picasso.get().load(path+image).into(bannerTarget);
        }






    }



    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved first, and the
     * trailing separator stops a sibling such as banners2 from matching. Example: "a.png" resolves
     * to .../files/banners/a.png and passes, while "../a.png" resolves to .../files/a.png and
     * fails. Resolving can throw IOException, which the caller's catch absorbs.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    @Override
    public int getCount() {
        return mSliderItems.size();
    }

    static class SliderAdapterVH extends ViewHolder {
        ImageView imageViewBackground;
        View itemView;
        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.eventpicture);
            this.itemView = itemView;
        }
    }
}
