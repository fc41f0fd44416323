/*
 * Collects a feedback report (a type chosen from a drop-down menu, message text, contact email and
 * an optional image) and sends it through ApiService.updateFeedback. Tapping the image view opens
 * the system picker, and onActivityResult shows the chosen picture and stores its encoded form in
 * encodedImage for the submit handler to read later. The submit handler validates the trimmed
 * fields, shows a loading overlay and clears canSubmit, so further taps are ignored until a
 * validation error or a server callback sets it back. Server callbacks hop to lifecycleScope to
 * hide the overlay and show a toast.
 */
package com.ralneza.stileproxy.rapid.ui.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.RegexUtils
import com.ralneza.common.api.ApiService
import com.ralneza.stileproxy.rapid.R
import com.ralneza.stileproxy.rapid.databinding.FragmentFeedbackBinding
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.ResultCallback
import unnamed.BaseFragment
import unnamed.FileUtils
import unnamed.ToastHelper
import unnamed.singleClick
import unnamed.gone
import com.ralneza.common.utils.viewBinding
import unnamed.visible

class FeedbackFragment : BaseFragment(), View.OnFocusChangeListener {

    /**
     * Submit guard: set false when a submit starts and set back to true after a validation error
     * or when the server callback returns.
     */
    private var canSubmit = true
    /**
     * Request code that onActivityResult matches to recognise the image picker's result.
     */
    private val pickImageRequest = 0X0101

    /**
     * Encoded form of the picked image as returned by FileUtils.encodeImage; a later successful
     * pick replaces it.
     */
    var encodedImage: String? = null

    private val viewBind: FragmentFeedbackBinding by viewBinding(FragmentFeedbackBinding::bind)


    override fun layoutView(): View = View.inflate(requireContext(), R.layout.bc, null)

    override fun request() {
    }

    override fun observeVM() {
    }

    override fun lazyFetchData() {
        viewBind.ivBack.singleClick {
            fragmentBack()
        }

        // etType cannot take focus or typing, so its text changes only through the menu rows below
        // and it acts as a button.
        viewBind.etType.isFocusable = false
        viewBind.etType.isFocusableInTouchMode = false
        viewBind.etEmail.onFocusChangeListener = this
        viewBind.etContent.onFocusChangeListener = this;
        // INVISIBLE is treated as hidden too, so either hidden state opens the menu and VISIBLE
        // closes it.
        viewBind.etType.singleClick {
            if (viewBind.llSelectMenu.visibility == View.GONE || viewBind.llSelectMenu.visibility == View.INVISIBLE) {
                viewBind.llSelectMenu.visible()
            } else {
                viewBind.llSelectMenu.gone()
            }
        }

        // Each of the five menu rows writes its own string into etType and closes the menu; that
        // text is what is sent as the feedback type.
        viewBind.tvType1.singleClick {
            viewBind.etType.setText(getString(R.string.t5))
            viewBind.llSelectMenu.gone()
        }

        viewBind.tvType2.singleClick {
            viewBind.etType.setText(getString(R.string.t6))
            viewBind.llSelectMenu.gone()
        }

        viewBind.tvType3.singleClick {
            viewBind.etType.setText(getString(R.string.t7))
            viewBind.llSelectMenu.gone()
        }

        viewBind.tvType4.singleClick {
            viewBind.etType.setText(getString(R.string.t9))
            viewBind.llSelectMenu.gone()
        }

        viewBind.tvType5.singleClick {
            viewBind.etType.setText(getString(R.string.t_))
            viewBind.llSelectMenu.gone()
        }

        viewBind.ivImage.singleClick {
            // Asks for any image from external media storage; the chosen Uri comes back in
            // onActivityResult under pickImageRequest.
            val intent = Intent(Intent.ACTION_PICK)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivityForResult(intent, pickImageRequest)
        }

        viewBind.tvSubmit.singleClick {
            if (canSubmit) {
                canSubmit = false
                val content = viewBind.etContent.text.toString().trim { it <= ' ' }
                val email = viewBind.etEmail.text.toString().trim { it <= ' ' }
                val type = viewBind.etType.text.toString().trim { it <= ' ' }

                val isEmail: Boolean = RegexUtils.isEmail(email)
                // The empty check runs before the format check, so a blank email shows the
                // missing-field message rather than the invalid-email one.
                if (content.isEmpty() || email.isEmpty() || type.isEmpty()) {
                    ToastHelper.show(getString(R.string.t2))
                    canSubmit = true
                    return@singleClick
                }
                if (!isEmail) {
                    ToastHelper.show(getString(R.string.t3))
                    canSubmit = true
                    return@singleClick
                }


                // An image is optional; encodedImage stays null until a pick is encoded.
                val file = encodedImage ?: ""


                canSubmit = false
                viewBind.flLoading.visible()
                GlobalScope.launch {
                    // The request needs a Context; if the fragment has none, nothing is sent.
                    context?.let {
                        ApiService.updateFeedback(
                            it, type, content, email, file, object : ResultCallback<String> {
                                // canSubmit is reset first so the user can retry, and the overlay
                                // and toast are posted through lifecycleScope because they touch
                                // views.
                                override fun onFailure(e: Throwable?) {
                                    canSubmit = true
                                    lifecycleScope.launch {
                                        viewBind.flLoading.gone()
                                        ToastHelper.show(getString(R.string.feedback_failed))
                                    }
                                }

                                // A token error is reported like any other failure, with a null
                                // cause.
                                override fun onTokenError() {
                                    onFailure(null)
                                }

                                override fun onSuccess(data: String) {
                                    canSubmit = true
                                    lifecycleScope.launch {
                                        viewBind.flLoading.gone()
                                        ToastHelper.show(getString(R.string.t4))
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }


    override fun fragmentBack() {
        findNavController().popBackStack()
    }

    /**
     * Shows the picked Uri as a preview; a null Intent leaves the current image in place.
     */
    fun showImage(data: Intent?) {
        if (data == null) {
            return
        }
        val selectedImage: Uri? = data.data
        viewBind.ivImage.setImageURI(selectedImage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            pickImageRequest -> {
                // Cancelled picks and other request codes leave the current image and encodedImage as
                // they are.
                if (resultCode == Activity.RESULT_OK) {
                    // A successful result with no Intent is handled like a cancel, with nothing
                    // changed.
                    if (data == null) {
                        return
                    }
                    try {
                        showImage(data)
                        // The preview is set before encoding, so a failure here leaves the image
                        // shown but encodedImage unchanged.
                        this.encodedImage =
                            FileUtils.encodeImage(FileUtils.getFilePath(context, data.data))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // The cast relies on this listener being set only on etEmail and etContent, both EditText
        // fields.
        v as EditText
        if (hasFocus) {
            // Keep the hint in the tag while the field is focused, restore it on blur
            v.tag = v.hint.toString()
            v.hint = ""
        } else {
            // On blur the hint comes back from the tag that the focus branch stored.
            v.hint = v.tag.toString()
        }
    }
}
