/*
 * Runs the image editing screen: a bitmap from CropActivity is shown in cropView, and buttons
 * toggle option strips, seek bars, rotation, mirroring and a sticker dialog. Opening any strip or
 * seek bar hides the others, and every filter, flip and rotation acts on cropView, so a new color
 * filter replaces the previous one. Stickers are added as StickerView children of stickerFrame,
 * with activeSticker naming the one in edit mode. Save draws stickerFrame into a bitmap, writes it
 * as a JPEG under external storage and then opens the save screen. Save and cancel also load an
 * interstitial ad that is shown once loaded, and both ads are released in onDestroy.
 */
package com.sylevik.advance.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.sylevik.advance.R;

import helpers.text.format.util.StringUtil;
import helpers.editor.tools.ImageFilters;
import helpers.editor.tools.ImageTouchListener;
import helpers.editor.tools.StickerView;
import helpers.editor.tools.scan.MediaScanListener;
import helpers.editor.tools.adapter.ImageListAdapter;
import helpers.editor.tools.adapter.ItemAdapter;
import helpers.editor.tools.adapter.StickerAdapter;
import helpers.editor.tools.model.ItemModel;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EditImageActivity extends AppCompatActivity {
    /**
     * loveIds, smileyIds, doodleIds and fxIds feed the four tabs of the sticker dialog, and the
     * other arrays feed the image strips. All of them are null until onCreate fills them.
     */
    public int[] loveIds;
    public int[] smileyIds;
    public int[] doodleIds;
    public int[] fxIds;
    public int[] pixelIds;
    public int[] glareIds;
    public int[] borderIds;
    /**
     * Tool bar buttons; each gets its click listener in onCreate.
     */
    public LinearLayout stickerLayout, flipLayout, filterLayout,threeDLayout,glareLayout,smokeLayout,brightnessLayout,orientationLayout;
    /**
     * The edited image. Color filters, the seek bar overlays, rotation and mirroring all act on
     * this view, and each setColorFilter call replaces the earlier filter.
     */
    public ImageView cropView;
    /**
     * The bitmaps and the saved path are static and keep their values after this activity instance
     * ends; the next onCreate or save overwrites them. The views and stickers belong to this
     * instance.
     */
    public ImageView previewView;
   public static Bitmap selectedBitmap;
   public static Bitmap savedBitmap;
    /**
     * Absolute path of the file last built by saveImageInCache, also copied into the static
     * savedImagePath.
     */
    public String imagePath;
    /**
     * Created in onCreate, loaded again on each cancel or save click and destroyed in onDestroy.
     */
    public InterstitialAd interstitialAd;
    public TextView cancelView, saveView;
   public static String savedImagePath;
   /**
    * Parent of every added sticker, and the view that saveImage draws into the saved bitmap.
    */
   public FrameLayout stickerFrame;
   /**
    * The sticker in edit mode, or null before the first sticker is added. setCurrentEdit and the
    * onSelect callback clear the previous one, so at most one sticker is in edit mode.
    */
   public StickerView activeSticker;
   /**
    * Stickers in the order addSticker added them; each is removed again by its own delete
    * callback.
    */
   public ArrayList<View> stickerViews = new ArrayList<>();
    public StickerView newSticker;
    /**
     * Option strips; opening one through its button hides all the others and both seek bars.
     */
    public RecyclerView effect3DRecycler,effectRecycler,filterRecycler,frameRecycler,glareRecycler;
    /**
     * Seek bars shown by the brightness and smoke buttons; their listeners are attached on the
     * first click of those buttons.
     */
    public SeekBar brightnessSeekBar,smokeSeekBar;
    public Button backButton;
    public AdView bannerAd;
    /**
     * Entries for the filter strip, filled with 19 items in onCreate.
     */
    public List<ItemModel> itemModelList = new ArrayList<>();
    /**
     * Created anew on each sticker button click. addSticker dismisses it, so it must be set before
     * a sticker is added.
     */
    public Dialog stickerDialog = null;


    /**
     * Builds a fully opaque color from a hue in degrees and a saturation and value in 0..1. For
     * example, (0, 1, 1) is pure red and (0, 0, 0.5) a mid grey.
     */
    public static int toHsvColor(float h, float s, float v) {
        return Color.HSVToColor(255, new float[] {h, s, v});
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        // The banner view is placed in banner_container and starts loading at once, independent of
        // any user action.
        bannerAd = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();

        // The interstitial is only created here; loading happens in the cancel and save handlers.
        AudienceNetworkAds.initialize(this);
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");


        loveIds = new int[]{R.drawable.love18, R.drawable.love19, R.drawable.love20, R.drawable.love21, R.drawable.love22, R.drawable.love23, R.drawable.love24, R.drawable.love25, R.drawable.love26,  R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5, R.drawable.b6, R.drawable.b7, R.drawable.b8, R.drawable.b9, R.drawable.b10, R.drawable.b12, R.drawable.b13, R.drawable.b14, R.drawable.b16, R.drawable.b17, R.drawable.b18, R.drawable.b19, R.drawable.b20, R.drawable.b21, R.drawable.b22, R.drawable.c10, R.drawable.c11, R.drawable.c12, R.drawable.c13, R.drawable.c15, R.drawable.c16, R.drawable.c20};
        doodleIds = new int[]{R.drawable.d1, R.drawable.d2, R.drawable.d3, R.drawable.d4, R.drawable.d5, R.drawable.d6, R.drawable.d7, R.drawable.d8, R.drawable.d9, R.drawable.d10, R.drawable.d11, R.drawable.d12, R.drawable.d13, R.drawable.d14, R.drawable.d15, R.drawable.d16, R.drawable.d17, R.drawable.d18, R.drawable.d19, R.drawable.d20, R.drawable.d21, R.drawable.d22, R.drawable.d23, R.drawable.d24, R.drawable.d25, R.drawable.d26, R.drawable.d27, R.drawable.d28, R.drawable.d29, R.drawable.d30, R.drawable.d31, R.drawable.d32, R.drawable.d33, R.drawable.d34, R.drawable.d35, R.drawable.d36, R.drawable.d37, R.drawable.d38, R.drawable.d39, R.drawable.d40};
        smileyIds = new int[]{R.drawable.smiley1, R.drawable.smiley2, R.drawable.smiley3, R.drawable.smiley4, R.drawable.smiley5, R.drawable.smiley6, R.drawable.smiley7, R.drawable.smiley8, R.drawable.smiley9, R.drawable.smiley10, R.drawable.smiley11, R.drawable.smiley12, R.drawable.smiley13, R.drawable.smiley14, R.drawable.smiley15, R.drawable.smiley16, R.drawable.smiley17, R.drawable.smiley18, R.drawable.smiley19, R.drawable.smiley20, R.drawable.smiley21, R.drawable.smiley22, R.drawable.smiley23, R.drawable.smiley24, R.drawable.smiley25, R.drawable.emoji_1, R.drawable.emoji_2, R.drawable.emoji_3, R.drawable.emoji_4, R.drawable.emoji_5, R.drawable.emoji_6, R.drawable.emoji_7, R.drawable.emoji_9, R.drawable.emoji_10, R.drawable.emoji_11, R.drawable.emoji_12, R.drawable.emoji_13, R.drawable.emoji_14, R.drawable.emoji_15, R.drawable.emoji_16, R.drawable.emoji_17, R.drawable.emoji_18, R.drawable.emoji_19, R.drawable.emoji_20, R.drawable.emoji_21, R.drawable.emoji_22, R.drawable.emoji_23, R.drawable.emoji_24, R.drawable.emoji_25, R.drawable.emoji_40, R.drawable.emoji_41, R.drawable.emoji_42, R.drawable.emoji_43, R.drawable.emoji_44, R.drawable.emoji_45, R.drawable.emoji_46, R.drawable.emoji_47, R.drawable.emoji_48, R.drawable.emoji_49, R.drawable.emoji_50, R.drawable.emoji_51, R.drawable.emoji_52, R.drawable.emoji_53, R.drawable.emoji_54, R.drawable.emoji_55, R.drawable.emoji_56, R.drawable.emoji_57, R.drawable.emoji_58, R.drawable.emoji_59, R.drawable.emoji_60, R.drawable.emoji_61, R.drawable.emoji_62, R.drawable.emoji_63, R.drawable.emoji_64, R.drawable.emoji_65, R.drawable.emoji_66, R.drawable.emoji_67, R.drawable.emoji_68, R.drawable.emoji_69, R.drawable.emoji_70, R.drawable.emoji_71, R.drawable.emoji_72, R.drawable.emoji_73, R.drawable.emoji_74, R.drawable.emoji_75};
        fxIds=new int[]{R.drawable.f4, R.drawable.f8, R.drawable.f9, R.drawable.f10, R.drawable.f11, R.drawable.f12, R.drawable.f13, R.drawable.f14, R.drawable.f15,R.drawable.f16, R.drawable.f17};
        pixelIds = new int[]{R.drawable.pixel_1, R.drawable.pixel_2, R.drawable.pixel_3, R.drawable.pixel_4, R.drawable.pixel_5, R.drawable.pixel_6, R.drawable.pixel_7, R.drawable.pixel_8, R.drawable.pixel_9, R.drawable.pixel_10, R.drawable.pixel_11, R.drawable.pixel_12, R.drawable.pixel_13, R.drawable.pixel_14, R.drawable.pixel_15, R.drawable.pixel_16, R.drawable.pixel_17, R.drawable.pixel_18, R.drawable.pixel_19,R.drawable.pixel_20, R.drawable.pixel_21, R.drawable.pixel_22, R.drawable.pixel_23, R.drawable.pixel_24, R.drawable.pixel_25, R.drawable.pixel_26, R.drawable.pixel_27, R.drawable.pixel_28,R.drawable.pixel_29 };
        glareIds=new int[]{R.drawable.glare1,R.drawable.glare2,R.drawable.glare3,R.drawable.glare4,R.drawable.glare5,R.drawable.glare6};
        int[] smokeIds=new int[]{R.drawable.effects};
        borderIds=new int[]{R.drawable.border_0,R.drawable.border_1,R.drawable.border_2,R.drawable.border_3,R.drawable.border_4,R.drawable.border_5,R.drawable.border_6,R.drawable.border_7,R.drawable.border_8,R.drawable.border_9,R.drawable.border_10,R.drawable.ef1,R.drawable.ef2,R.drawable.ef3,R.drawable.ef4,R.drawable.ef5,R.drawable.ef6,R.drawable.ef7,R.drawable.ef8,R.drawable.ef9,R.drawable.ef10};

        // The two click listener classes read these public view fields, so the fields must be
        // assigned before the brightness or smoke button can be clicked.
        effectRecycler     = findViewById(R.id.effectrecyclerview);
        effect3DRecycler = findViewById(R.id.effect3Drecyclerviw);
        filterRecycler = findViewById(R.id.filterrecyclerviw);
        glareRecycler = findViewById(R.id.glairrecyclerviw);
         previewView = findViewById(R.id.img);
        frameRecycler = findViewById(R.id.framerecyclerviw);
        ImageView imgglare = findViewById(R.id.imgglare);

        cropView = findViewById(R.id.crop);

        threeDLayout = findViewById(R.id.ll_3d);
        glareLayout = findViewById(R.id.ll_glare);

         filterLayout = findViewById(R.id.ll_filter);
        brightnessLayout = findViewById(R.id.ll_bri);
        smokeLayout = findViewById(R.id.ll_smoke);
        stickerLayout = findViewById(R.id.ll_sticker);
        orientationLayout = findViewById(R.id.ll_ori);
        flipLayout = findViewById(R.id.ll_Flip);
        FrameLayout frameLayout = findViewById(R.id.frameview);
        stickerFrame = findViewById(R.id.st_frameview);
        cancelView = findViewById(R.id.cancel);
        saveView = findViewById(R.id.saveimg);
        ImageView i3 = findViewById(R.id.i3);
       ImageView   textimg = findViewById(R.id.textimg);
       brightnessSeekBar = findViewById(R.id.seekbar);
       smokeSeekBar = findViewById(R.id.seekbar1);
        // Starts from the static bitmap left by CropActivity, so the crop screen must have set it
        // before this screen opens.
        cropView.setImageBitmap(CropActivity.croppedBitmap);
        ImageTouchListener touchListener = new ImageTouchListener();
        cropView.setOnTouchListener(touchListener);
        // Touching the image area takes edit mode off the active sticker. Returning false leaves
        // the touch unconsumed, so the view's own touch handling still runs.
        previewView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (activeSticker != null) {
                    activeSticker.setInEdit(false);
                }
                return false;
            }
        });

        // Rotation is a view property that grows by 90 degrees per click. The bitmap itself is not
        // rotated, so the flip handler mirrors the unrotated bitmap and the rotation stays applied
        // on top.
        orientationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropView.setRotation(cropView.getRotation() + 90);
            }
        });

        // Nineteen entries, all with the same image, for the filter strip's ItemAdapter.
        for (int i = 0; i < 19; i++) {
            ItemModel itemModel = new ItemModel();
            itemModel.imageRes = R.drawable.effects;
            itemModelList.add(itemModel);
        }
        ItemAdapter itemRecyclerAdapter = new ItemAdapter(EditImageActivity.this, itemModelList);
        filterRecycler.setAdapter(itemRecyclerAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        filterRecycler.setLayoutManager(layoutManager);

        // Opens the filter strip and hides every other strip and seek bar, or closes it when it is
        // open. The glare, 3D, smoke and brightness buttons follow the same rule for their own
        // panels.
        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (filterRecycler.getVisibility() == View.GONE) {
                    filterRecycler.setVisibility(View.VISIBLE);
                    effectRecycler.setVisibility(View.GONE);
                    effect3DRecycler.setVisibility(View.GONE);
                    glareRecycler.setVisibility(View.GONE);
                    frameRecycler.setVisibility(View.GONE);
                    brightnessSeekBar.setVisibility(View.GONE);
                    smokeSeekBar.setVisibility(View.GONE);
                } else {
                    filterRecycler.setVisibility(View.GONE);
                }

            }

        });
        // The glare strip lists glareIds in a horizontal row.
        ImageListAdapter glareAdapter = new ImageListAdapter(EditImageActivity.this, glareIds);
        glareRecycler.setAdapter(glareAdapter);
        LinearLayoutManager glareLayoutManager= new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        glareRecycler.setLayoutManager(glareLayoutManager);
        glareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (glareRecycler.getVisibility() == View.GONE) {
                    glareRecycler.setVisibility(View.VISIBLE);
                    effectRecycler.setVisibility(View.GONE);
                    filterRecycler.setVisibility(View.GONE);
                    effect3DRecycler.setVisibility(View.GONE);
                    frameRecycler.setVisibility(View.GONE);
                    brightnessSeekBar.setVisibility(View.GONE);
                    smokeSeekBar.setVisibility(View.GONE);

                } else {

                    glareRecycler.setVisibility(View.GONE);
                }

            }

        });

        // The strip named effectRecycler shows pixelIds.
        ImageListAdapter effectAdapter = new ImageListAdapter(EditImageActivity.this, pixelIds);
        effectRecycler.setAdapter(effectAdapter);
        LinearLayoutManager effectLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        effectRecycler.setLayoutManager(effectLayoutManager);

        // This button toggles effectRecycler, the pixel strip, and hides effect3DRecycler with the
        // rest.
        threeDLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (effectRecycler.getVisibility() == View.GONE) {
                    effectRecycler.setVisibility(View.VISIBLE);
                    effect3DRecycler.setVisibility(View.GONE);
                    filterRecycler.setVisibility(View.GONE);
                    glareRecycler.setVisibility(View.GONE);
                    frameRecycler.setVisibility(View.GONE);
                    brightnessSeekBar.setVisibility(View.GONE);
                    smokeSeekBar.setVisibility(View.GONE);

                } else {

                    effectRecycler.setVisibility(View.GONE);
                }

            }

        });
        // The border strip has no button of its own here; SmokeClickListener shows it together
        // with the smoke seek bar.
        ImageListAdapter borderAdapter = new ImageListAdapter(EditImageActivity.this, borderIds);
        frameRecycler.setAdapter(borderAdapter);
        LinearLayoutManager frameLayoutManager= new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        frameRecycler.setLayoutManager(frameLayoutManager);


        // The smoke and brightness buttons are handled by separate listener classes that reach
        // back into this activity's public fields.
        smokeLayout.setOnClickListener(new SmokeClickListener(this));
        brightnessLayout.setOnClickListener(new BrightnessClickListener(this));
    final ArrayList<Integer> colori = new ArrayList<Integer>();
        for (int j = 0; j <= 360; j+=20) {
        		colori.add(toHsvColor(j, 1, 1));
        	}

        	for (int j = 0; j <= 360; j+=20) {
        		colori.add(toHsvColor(j, 0.25f, 1));
        		colori.add(toHsvColor(j, 0.5f, 1));
        		colori.add(toHsvColor(j, 0.75f, 1));
        	}

        	for (int j = 0; j <= 360; j+=20) {
        		colori.add(toHsvColor(j, 1, 0.5f));
        		colori.add(toHsvColor(j, 1, 0.75f));
        	}

        	for (float i = 0; i <= 1; i+=0.1f) {
        		colori.add(toHsvColor(0, 0, i));
        	}

       // Opens Main2Activity without finishing this screen, then loads an interstitial that the
       // listener shows as soon as it has loaded; an error leaves nothing shown. Each click
       // replaces the listener and starts a new load.
       cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EditImageActivity.this, Main2Activity.class);
                startActivity(intent);
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Show the ad as soon as it is loaded

                            interstitialAd.show();

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });

                interstitialAd.loadAd();

            }
        });
        // Each click builds a new dialog from stickerdilog and stores it in stickerDialog, so that
        // addSticker can dismiss it after a pick.
        stickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                stickerDialog = new Dialog(EditImageActivity.this, R.style.AppBaseTheme);
                LayoutInflater inflater = getLayoutInflater();

                View dialogView = inflater.inflate(R.layout.stickerdilog, null, false);

                ImageView smileyTab = dialogView.findViewById(R.id.stckerimage1);
                ImageView loveTab = dialogView.findViewById(R.id.stckerimage2);
                ImageView doodleTab = dialogView.findViewById(R.id.stckerimage4);
                ImageView fxTab = dialogView.findViewById(R.id.stckerimage6);
                RecyclerView stickerRecyclerview = dialogView.findViewById(R.id.rc_sticker);
                backButton = dialogView.findViewById(R.id.arrowback3);
                backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        stickerDialog.dismiss();
                    }
                });
                // The smiley set is shown first. Each tab swaps in a new StickerAdapter and a new
                // four-column grid on the same RecyclerView.
                StickerAdapter smileyAdapter = new StickerAdapter(EditImageActivity.this, smileyIds);
                stickerRecyclerview.setAdapter(smileyAdapter);
                stickerRecyclerview.setLayoutManager(new GridLayoutManager(EditImageActivity.this, 4));
                smileyTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StickerAdapter smileyAdapter = new StickerAdapter(EditImageActivity.this, smileyIds);
                        stickerRecyclerview.setAdapter(smileyAdapter);
                        stickerRecyclerview.setLayoutManager(new GridLayoutManager(EditImageActivity.this, 4));


                    }
                });
                loveTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        StickerAdapter loveAdapter = new StickerAdapter(EditImageActivity.this, loveIds);
                        stickerRecyclerview.setAdapter(loveAdapter);
                        stickerRecyclerview.setLayoutManager(new GridLayoutManager(EditImageActivity.this, 4));


                    }
                });

                doodleTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        StickerAdapter doodleAdapter = new StickerAdapter(EditImageActivity.this, doodleIds);
                        stickerRecyclerview.setAdapter(doodleAdapter);
                        stickerRecyclerview.setLayoutManager(new GridLayoutManager(EditImageActivity.this, 4));

                    }
                });


                fxTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        StickerAdapter fxAdapter = new StickerAdapter(EditImageActivity.this, fxIds);
                        stickerRecyclerview.setAdapter(fxAdapter);
                        stickerRecyclerview.setLayoutManager(new GridLayoutManager(EditImageActivity.this, 4));

                    }
                });

                stickerDialog.setContentView(dialogView);
                stickerDialog.show();

            }
        });


        // Mirrors left to right by scaling x by -1 into a new bitmap of the same size, with
        // filtering on. cropView's drawable must be a BitmapDrawable, which setImageBitmap
        // provides. The color filter and rotation are view settings, so they carry over to the
        // mirrored bitmap.
        flipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap bm = ((BitmapDrawable) cropView.getDrawable()).getBitmap();
                Matrix matrix = new Matrix();
                matrix.preScale(-1.0f, 1.0f);
                Bitmap bt = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                cropView.setImageBitmap(bt);
            }
        });
        // Saves first and then loads an interstitial that is shown once loaded, so the ad load
        // starts whether or not the save succeeded.
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               saveImage();


                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Show the ad as soon as it is loaded

                            interstitialAd.show();

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });

                interstitialAd.loadAd();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Both ad objects are released before the activity's own teardown.
        bannerAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * Sets on cropView one of 20 color filters chosen by position, replacing any filter there,
     * including a seek bar overlay. A position outside 0..19 matches no case and leaves the filter
     * as it was. Each ColorMatrix row gives one output channel as a*R + b*G + c*B + d*A + e, in R,
     * G, B, A order, and results are clamped to 0..255.
     */
    public  void applyColorFilter(int position) {
        switch (position) {

            // Identity matrix: every channel passes through unchanged, which undoes the visible
            // effect of any earlier filter.
            case 0: // none

                ColorMatrix cm_none = new ColorMatrix(new float[]

                        {
                                1f, 0, 0, 0, 0,
                                0, 1f, 0, 0, 0,
                                0, 0, 1f, 0, 0,
                                0, 0, 0, 1f, 0});

                cropView.setColorFilter(new ColorMatrixColorFilter(cm_none));

                break;

            // Every color channel gets the same weighted sum, so the image turns grey. White
            // (255,255,255) stays 255 because the weights add up to 1, and pure red gives
            // .213*255, about 54.
            case 1: // grey scale

                ColorMatrix cm_grey_scale = new ColorMatrix(new float[]

                        {
                                .213f, .715f, .072f, 0, 0,
                                .213f, .715f, .072f, 0, 0,
                                .213f, .715f, .072f, 0, 0,
                                0, 0, 0, 1, 0});


                cropView.setColorFilter(new ColorMatrixColorFilter(cm_grey_scale));
                break;

            // Cases 2, 4 and 5 pass cropView to ImageFilters, which sets the filter itself.
            case 2:

                ImageFilters.applySepiaFilter(cropView);
                break;

            // Red is halved, green is cut to a fifth, and blue is multiplied by -1.8, so any blue
            // clamps to 0. Alpha becomes A - R, so an opaque pure red pixel (R 255, A 255) turns
            // fully transparent.
            case 3:

                ColorMatrix cm_lomofi = new ColorMatrix(new float[]

                        {
                                .5f, 0, 0, 0, 0,
                                0, .2f, 0, 0, 0,
                                0, 0, -1.8f, 0, 0,
                                -1f, 0, 0, 1f, 0});

                cropView.setColorFilter(new ColorMatrixColorFilter(cm_lomofi));
                break;

            case 4:

                ImageFilters.applyBlueFilter(cropView);
                break;

            case 5:

                ImageFilters.applyRetroFilter(cropView);
                break;

            // Doubles each color channel and halves alpha. Red 100 becomes 200, red 200 clamps to
            // 255, and an opaque pixel ends up about half transparent.
            case 6:

                ColorMatrix cm_increase_contrast = new ColorMatrix(new float[]

                        {
                                2f, 0, 0, 0, 0,
                                0, 2f, 0, 0, 0,
                                0, 0, 2f, 0, 0,
                                0, 0, 0, .5f, 0});

                cropView.setColorFilter(new ColorMatrixColorFilter(cm_increase_contrast));
                break;

            // Doubles each color channel and keeps alpha unchanged.
            case 7:

                ColorMatrix cm_almost_vision = new ColorMatrix(new float[]

                        {
                                2f, 0, 0, 0, 0,
                                0, 2f, 0, 0, 0,
                                0, 0, 2f, 0, 0,
                                0, 0, 0, 1f, 0,
                                -0.1f, -0.1f, -0.1f, 0, 1f
                        });

                cropView.setColorFilter(new ColorMatrixColorFilter(cm_almost_vision));
                break;

            // The color channels ignore the input and become the constants 60, 60 and 90, while
            // alpha is 255 minus the pixel's weighted brightness. Black stays opaque, and white,
            // at 255 - 255 = 0, becomes transparent.
            case 8:

                ColorMatrix cm_negative = new ColorMatrix(new float[]

                        {
                                0, 0, 0, 0, 60,
                                0, 0, 0, 0, 60,
                                0, 0, 0, 0, 90,
                                -0.213f, -0.715f, -0.072f, 0, 255
                        });

                cropView.setColorFilter(new ColorMatrixColorFilter(cm_negative));
                break;

            // Subtracts 60 from red and green and 90 from blue, clamping at 0, and keeps alpha. A
            // pixel (100,100,100) becomes (40,40,10).
            case 9:

                ColorMatrix cm_fade = new ColorMatrix(new float[]

                        {
                                1, 0, 0, 0, -60,
                                0, 1, 0, 0, -60,
                                0, 0, 1, 0, -90,
                                0, 0, 0, 1f, 0
                        });

                cropView.setColorFilter(new ColorMatrixColorFilter(cm_fade));
                break;

            // Same color shift as case 9, but alpha is the weighted brightness plus 255. That is
            // at least 255 for any pixel, so every pixel becomes fully opaque.
            case 10:

                ColorMatrix cm_lightning_contrast = new ColorMatrix(new float[]

                        {
                                1, 0, 0, 0, -60,
                                0, 1, 0, 0, -60,
                                0, 0, 1, 0, -90,
                                0.213f, 0.715f, 0.072f, 0, 255
                        });

                cropView.setColorFilter(new ColorMatrixColorFilter(cm_lightning_contrast));
                break;

            // Same color shift as case 9, with alpha at 255 minus the weighted brightness, so
            // bright pixels fade toward transparent as in case 8.
            case 11:

                ColorMatrix cm_dark_contrast = new ColorMatrix(new float[]

                        {
                                1, 0, 0, 0, -60,
                                0, 1, 0, 0, -60,
                                0, 0, 1, 0, -90,
                                -0.213f, -0.715f, -0.072f, 0, 255
                        });

                cropView.setColorFilter(new ColorMatrixColorFilter(cm_dark_contrast));
                break;

            // Keeps red and green, adds 90 to blue and, as in case 10, makes every pixel fully
            // opaque.
            case 12:

                ColorMatrix cm_contrast = new ColorMatrix(new float[]

                        {
                                1, 0, 0, 0, 0,
                                0, 1, 0, 0, 0,
                                0, 0, 1, 0, 90f,
                                0.213f, 0.715f, 0.072f, 0, 255
                        });

                cropView.setColorFilter(new ColorMatrixColorFilter(cm_contrast));
                break;

            // All color channels become 0 and alpha takes the red value, so the image turns black,
            // with red areas opaque and red-free areas transparent.
            case 13:

                ColorMatrix cm_o = new ColorMatrix(new float[]

                        {
                                0, 0, 0, 0, 0,
                                0, 0, 0, 0, 0,
                                0, 0, 0, 0, 0,
                                1f, 0, 0, 0, 0
                        });
                cropView.setColorFilter(new ColorMatrixColorFilter(cm_o));
                break;

            // Cases 14 to 19 multiply red, green, blue and alpha each by their own factor, with no
            // offsets. In this case red 100 becomes about 137, and an opaque alpha clamps at 255.
            // Factors below 1, such as case 18's alpha, make pixels more transparent.
            case 14:

                ColorMatrix cm_d60 = new ColorMatrix(new float[]

                        {
                                1.375f, 0, 0, 0, 0,
                                0, 1.390625f, 0, 0, 0,
                                0, 0, 1.1640625f, 0, 0,
                                0, 0, 0, 1.6796875f, 0
                        });
                cropView.setColorFilter(new ColorMatrixColorFilter(cm_d60));

                break;

            case 15:

                ColorMatrix cm_textured = new ColorMatrix(new float[]

                        {
                                1.5234375f, 0, 0, 0, 0,
                                0, 1.203125f, 0, 0, 0,
                                0, 0, 1.015625f, 0, 0,
                                0, 0, 0, 1.28125f, 0
                        });
                cropView.setColorFilter(new ColorMatrixColorFilter(cm_textured));

                break;

            case 16:

                ColorMatrix cm_ocean = new ColorMatrix(new float[]

                        {
                                1.0390625f, 0, 0, 0, 0,
                                0, 1.3671875f, 0, 0, 0,
                                0f, 0, 1.5f, 0, 0,
                                0, 0, 0, 1.4921875f, 0
                        });
                cropView.setColorFilter(new ColorMatrixColorFilter(cm_ocean));
                break;

            case 17:

                ColorMatrix cm_antique = new ColorMatrix(new float[]

                        {
                                1.5625f, 0, 0, 0, 0,
                                0, 1.565625f, 0, 0, 0,
                                0f, 0, 1f, 0, 0,
                                0, 0, 0, 1.5234375f, 0
                        });
                cropView.setColorFilter(new ColorMatrixColorFilter(cm_antique));

                break;

            case 18:

                ColorMatrix cm_bob = new ColorMatrix(new float[]

                        {
                                0.9609375f, 0, 0, 0, 0,
                                0, 1.6171875f, 0, 0, 0,
                                0f, 0, 1.40625f, 0, 0,
                                0, 0, 0, 0.8046875f, 0
                        });
                cropView.setColorFilter(new ColorMatrixColorFilter(cm_bob));

                break;

            case 19:

                ColorMatrix cm_trippy = new ColorMatrix(new float[]

                        {
                                0.7109375f, 0, 0, 0, 0,
                                0, 1.34375f, 0, 0, 0,
                                0f, 0, 1.3562500f, 0, 0,
                                0, 0, 0, 1.9921875f, 0
                        });
                cropView.setColorFilter(new ColorMatrixColorFilter(cm_trippy));
                break;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Handles two request codes: 1 loads a full bitmap from a content Uri, and 2 takes a Bitmap
     * from the "data" extra. Any other code returns without change, such as 101 from the save
     * screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode != 1) {
            if (requestCode != 2) {
                return;
            }
            // Request 2 expects the result's extras to hold a Bitmap under "data".
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            this.cropView.setImageBitmap(bitmap);
            return;
        }
        Uri selectedImage = data.getData();
        try {
            // Request 1 keeps the decoded image in the static selectedBitmap as well as showing
            // it. If reading fails, the stack trace is printed and cropView keeps its current
            // image.
            selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
            this.cropView.setImageBitmap(selectedBitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Dismisses the open sticker dialog, then places a full-size StickerView for the chosen
     * drawable in stickerFrame. It records the sticker, makes it the only one in edit mode and
     * wires its delete and select callbacks. stickerDialog must be non-null, which only the
     * sticker button's handler ensures.
     */
    public void addSticker(int draw) {
        stickerDialog.dismiss();

        newSticker = new StickerView(this);
        newSticker.setImageResource(draw);
        // MATCH_PARENT in both directions gives each sticker view the whole frame to move in.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        stickerFrame.addView(newSticker, layoutParams);
        stickerViews.add(newSticker);
        setCurrentEdit(newSticker);
        // each listener removes the sticker it was attached to, not the newest one
        final StickerView addedSticker = newSticker;
        newSticker.setOperationListener(new StickerView.StickerOperationListener() {
            @Override
            public void onDelete() {
                stickerViews.remove(addedSticker);
                stickerFrame.removeView(addedSticker);
            }

            // Clears edit mode on the previously active sticker before switching, so only the
            // selected sticker shows its edit state.
            @Override
            public void onSelect(StickerView stickerView) {
                activeSticker.setInEdit(false);
                activeSticker = stickerView;
                activeSticker.setInEdit(true);
            }

            @Override
            public void onEdit(StickerView stickerView) {
            }
        });

    }


    /**
     * Clears edit mode on the previous sticker, if any, before selecting the new one, keeping at
     * most one sticker in edit mode.
     */
    private void setCurrentEdit(StickerView currentSticker) {
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }
        activeSticker = currentSticker;
        activeSticker.setInEdit(true);

    }


    /**
     * Draws stickerFrame and everything inside it onto an ARGB_8888 bitmap of the frame's current
     * size, keeps it in the static savedBitmap and writes it out. The frame must already be laid
     * out, because createBitmap rejects a width or height of 0.
     */
    public final void saveImage() {
        int width = stickerFrame.getWidth();
        int height = stickerFrame.getHeight();
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        stickerFrame.draw(c);
        savedBitmap = b;


        // The file is written before the next screen starts, so it already exists when that screen
        // opens. If the write fails, the screen does not open.
        if (saveImageInCache(savedBitmap)) {
            Toast.makeText(EditImageActivity.this, "saved Image", Toast.LENGTH_SHORT).show();
            startActivityForResult(new Intent(EditImageActivity.this, Save_share_Activity.class), 101);
        } else {
            Toast.makeText(EditImageActivity.this, "Image not saved", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds a timestamped .jpg path in a folder under the external storage root and records it in
     * imagePath and the static savedImagePath before writing. It then asks the media scanner to
     * index the path and writes the bitmap. Returns true once the stream is closed and false if
     * any exception is thrown; the two path fields keep the new path even when false is returned.
     */
    private boolean saveImageInCache(Bitmap bitmap) {
        Log.v("TAG","saveImageInCache is called");
        File path = Environment.getExternalStorageDirectory();
        File dir = new File(path.getAbsolutePath() + "/Photo Editor Master");
        // If the folder cannot be created, the FileOutputStream constructor below throws and the
        // method returns false.
        dir.mkdirs();
        // The name is based on the local date and time down to the second.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = StringUtil.withExtension(timeStamp, ".jpg");
        File outFile = new File(dir, fileName);
        outFile.renameTo(outFile);
        String cachedFile = "file://" + path.getAbsolutePath() + "/Photo Editor Master/" + fileName;
        imagePath = path.getAbsolutePath() + "/Photo Editor Master/" + fileName;
        savedImagePath = imagePath;
        Log.d("cache uri=", cachedFile);

        MediaScannerConnection.scanFile(EditImageActivity.this, new String[]{imagePath}, null, new MediaScanListener(EditImageActivity.this));

        try {
            FileOutputStream outputStream = new FileOutputStream(outFile);
            // Quality is 100 on a 0..100 scale. JPEG has no alpha channel, so any transparency in
            // the snapshot is not kept. Exceptions are logged and reported as a failed write.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            return true;
        } catch (Exception e) {

            e.printStackTrace();
            return false;
        }

    }
}
