/*
 * Lets the user crop an image passed by path, after loading it asynchronously with Glide. onCreate
 * reads the HEIGHT, WIDTH and IMG_PATH extras. When the bitmap arrives it is halved if it is too
 * tall or too wide, then handed to setupViews. setupViews binds the lateinit views and sizes the
 * crop container and CropCutView to a 1:1, 9:16 or 16:9 ratio chosen from the extras' dimensions
 * rather than the bitmap's. It also shows a blurred copy behind the image and attaches the
 * preview, save and back listeners. Until that callback runs the view fields stay unset, so code
 * touching them earlier would throw.
 */
package gun0912.tedimagepicker

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.csiw.corpcut.CropCutView
import com.solletor.banner.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import databinding.ActivityCropCutsBinding
import android.content.Context

class CropCutActivity : AppCompatActivity() {
    /**
     * Filled from the HEIGHT and WIDTH extras, which Bundle.getInt returns as 0 when absent; with
     * both 0 they compare equal and the square ratio is chosen.
     */
    private var imageHeight = 0
    private var imageWidth = 0
    /**
     * This and the other view fields are assigned only in setupViews, after Glide delivers the
     * bitmap.
     */
    private lateinit var topContainer: ConstraintLayout
    private lateinit var cropContainer: ConstraintLayout
    private lateinit var appContext: Context
    private var intentExtras: Bundle? = null
    private var imagePath: String? = null
    private lateinit var fabButton: FloatingActionButton
    private lateinit var cropView: CropCutView
    private lateinit var binding: ActivityCropCutsBinding
    private var isLoaded = false

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Because it lives in the companion, it takes the activity explicitly and still reaches
         * the activity's private fields, which a companion object may access.
         */
        private fun setupViews(
            activity: CropCutActivity,
            bitmap: Bitmap

        ) {

            val binding = activity.binding
            activity.topContainer = binding.topContainer
            activity.cropContainer = binding.cropContainer
            activity.fabButton = binding.fabButton
            activity.cropView = binding.cropView

            val params = activity.cropContainer.layoutParams as ConstraintLayout.LayoutParams
            // The cases are checked in order, equal sides first and then portrait. For WIDTH 1080
            // and HEIGHT 1920 the second branch picks 9:16, while 1920 by 1080 falls to the else
            // branch and gets 16:9.
            when {
                activity.imageHeight == activity.imageWidth -> {
                    activity.cropView.setAspectRatio(1, 1)
                    params.dimensionRatio = "1:1"
                }

                activity.imageWidth < activity.imageHeight -> {
                    activity.cropView.setAspectRatio(9, 16)
                    params.dimensionRatio = "9:16"
                }

                else -> {
                    activity.cropView.setAspectRatio(16, 9)
                    params.dimensionRatio = "16:9"
                }
            }

            // Assigning the params back is what makes the changed dimensionRatio take effect on
            // the next layout pass.
            activity.cropContainer.layoutParams = params
            activity.cropView.setImageBitmap(bitmap)

            val bgView: ImageView = binding.fullImage
            val foregroundView: ImageView = binding.image

            // The backdrop is a blurred copy of the same possibly scaled bitmap and sits behind
            // the unblurred foreground.
            bgView.setImageBitmap(generateBackground(activity.appContext, bitmap))

            foregroundView.setImageBitmap(bitmap)


            val saveButton = binding.buttonSave
            val backButton = binding.buttonBack
            activity.fabButton.setOnClickListener(handlers.CropPreviewListener(activity, 6))
            saveButton.setOnClickListener(handlers.CropSaveListener(activity, 4))
            backButton.setOnClickListener(handlers.CropBackListener(activity, 6))
        }

        /**
         * The same blurred backdrop as the crop screen the app starts (radius 25).
         */
        private fun generateBackground(context: Context?, bitmap: Bitmap): Bitmap {
            return com.solletor.banner.ui.activity.CropCutActivity.blur(bitmap)
        }


        /**
         * Scales through a matrix with per-axis factors: a 3000 by 4000 source with targets 1500
         * and 2000 gives 0.5 on each axis. Filtering is off, so pixels are sampled without
         * smoothing.
         */
        private fun scaleBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
            val width = bitmap.width
            val height = bitmap.height
            val scaleWidth = newWidth.toFloat() / width
            val scaleHeight = newHeight.toFloat() / height
            val matrix = Matrix()
            matrix.postScale(scaleWidth, scaleHeight)

            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_crop_cuts)
        appContext = applicationContext

        if (intent != null) {
            intentExtras = intent.extras
            // These values drive only the aspect ratio chosen in setupViews, not the scaling
            // decided in the Glide callback.
            imageHeight = intentExtras!!.getInt("HEIGHT")
            imageWidth = intentExtras!!.getInt("WIDTH")
            imagePath = intentExtras!!.getString("IMG_PATH")

            Log.e("IMGE_PATH", imagePath.toString())

            if (intentExtras != null) {
                Glide.with(this).asBitmap().load(imagePath).into(object : CustomTarget<Bitmap?>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {


                        // Either limit triggers the same single halving with integer division. A
                        // 4400-pixel-tall image ends at 2200 tall, still above 1920. A 2160 by
                        // 1080 image passes the height check and is halved by the width branch to
                        // 1080 by 540.
                        if (resource.height > 1920) {
                            setupViews(
                                this@CropCutActivity,
                                scaleBitmap(
                                    resource,
                                    resource.width / 2,
                                    resource.height / 2
                                )
                            )
                        } else if (resource.width > 1080) {
                            setupViews(
                                this@CropCutActivity,
                                scaleBitmap(
                                    resource,
                                    resource.width / 2,
                                    resource.height / 2
                                )
                            )
                        } else setupViews(
                            this@CropCutActivity,
                            resource
                        )
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // this is called when imageView is cleared on lifecycle call or for
                        // some other reason.
                    }
                })
            }
        }
    }


}
