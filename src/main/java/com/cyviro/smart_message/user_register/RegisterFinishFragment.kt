/*
 * Shows the final registration screen, with a three-image banner, a row of indicator dots and a
 * confirm button that logs the new user in. The phone number and password come in as fragment
 * arguments. Tapping the button encrypts the password and posts it with the phone number to a
 * token endpoint, then saves the token. It then fetches the user's profile, stores it, opens the
 * next registration step in ContainerActivity and finishes the current activity. The binding is
 * created once and reused, so argument reading, the click subscription and the banner setup run
 * only on first inflation.
 */
package com.cyviro.smart_message.user_register

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v4.view.ViewPager
import android.util.Base64
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import cache.PrefManager
import cache.bean.TokenBean
import cache.bean.UserMessage

import com.bumptech.glide.Glide
import com.cyviro.smart_message.R
import com.cyviro.smart_message.activity.ContainerActivity
import com.cyviro.smart_message.base.BaseFragment
import com.cyviro.smart_message.databinding.RegisterFinishFragmentBinding
import com.cyviro.smart_message.server_interface.log_in.LoginInterface
import com.jakewharton.rxbinding.view.RxView
import com.zg.android_net.HttpClientUtil.HttpURLTokenGet
import com.zg.android_net.bean.JsonObjectResult
import com.zg.android_net.retrofit.RetrofitHandler
import com.zg.android_net.subscriber.ProgressSubscriber
import com.zg.android_utils.banner.Banner
import com.zg.android_utils.banner.loader.ImageLoader

import greendao.util.DataCenter

import java.io.Serializable
import java.util.HashMap
import java.util.concurrent.TimeUnit

import util.LogUtil
import util.RSAUtil
import util.WindowUtils
import util.toast.ToastUtil

class RegisterFinishFragment : BaseFragment() {
    override fun initData() {}

    /**
     * Created on the first initView call and returned again on later calls.
     */
    private var binding: RegisterFinishFragmentBinding? = null
    /**
     * Read from the PASS_WORD argument and encrypted only inside getToken.
     */
    private var passWord: String? = null
    private var telephone: String? = null
    override fun initView(inflater: LayoutInflater, container: ViewGroup): ViewDataBinding {
        // Without this guard, recreating the view would inflate again, add a second click
        // subscription and add another three dots to layoutSpot.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.register_finish_fragment, container, false)
            telephone = arguments.getString(TELETHONE)
            passWord = arguments.getString(PASS_WORD)
            // throttleFirst keeps only the first tap in each one-second window, so a quick double
            // tap sends one login request.
            RxView.clicks(binding!!.tvSure).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe { getToken() }
            setBanner()
        }
        return binding!!
    }
    private fun setBanner() {
        (0..2).forEach {
            var dot = ImageView(context)
            if (it == 0) {
                dot.setBackgroundResource(R.drawable.shape_pager_pot_solid_528eff_radius_12dp)
                binding!!.layoutSpot.addView(dot, WindowUtils.dp2px(22), WindowUtils.dp2px(12))
            } else {
                var params = LinearLayout.LayoutParams(WindowUtils.dp2px(12), WindowUtils.dp2px(12))
                params.setMargins(WindowUtils.dp2px(10), 0, 0, 0)
                dot.setBackgroundResource(R.drawable.shape_circle_dee3eb)
                binding!!.layoutSpot.addView(dot, params)
            }
        }
        // Image order matches dot order, because onPageSelected treats the page position as the
        // dot index.
        var l = ArrayList<Int>()
        l.add(R.drawable.register_finish_banner1)
        l.add(R.drawable.register_finish_banner2)
        l.add(R.drawable.register_finish_banner3)
        binding!!.bannerImages.setImages(l)
                .setBannerStyle(Banner.STYLE_NO_INDICATOR)
                .setImageLoader(GlideImageLoader()).start().setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Restyles every dot on each page change. For position 2, dot 2 gets the 22x12dp
            // selected shape and dots 0 and 1 become 12x12dp circles. The existing params are
            // reused, so the left margins set in setBanner stay.
            override fun onPageSelected(position: Int) {
                var layout_spot = binding!!.layoutSpot
                var childCount = layout_spot.childCount
                for (childIndex in 0 until childCount) {
                    // The cast holds only while layoutSpot contains nothing but the ImageViews
                    // added in setBanner.
                    var dot = binding!!.layoutSpot.getChildAt(childIndex) as ImageView
                    if (childIndex == position) {
                        dot.setBackgroundResource(R.drawable.shape_pager_pot_solid_528eff_radius_12dp)
                        var params: LinearLayout.LayoutParams?
                        if (dot.layoutParams != null) {
                            params = dot.layoutParams as LinearLayout.LayoutParams
                        } else {
                            params = LinearLayout.LayoutParams(WindowUtils.dp2px(22), WindowUtils.dp2px(12))
                        }
                        params.height = WindowUtils.dp2px(12)
                        params.width = WindowUtils.dp2px(22)
                        dot.layoutParams = params
                    } else {
                        dot.setBackgroundResource(R.drawable.shape_circle_dee3eb)
                        var params: LinearLayout.LayoutParams?
                        if (dot.layoutParams != null) {
                            params = dot.layoutParams as LinearLayout.LayoutParams
                        } else {
                            params = LinearLayout.LayoutParams(WindowUtils.dp2px(12), WindowUtils.dp2px(12))
                        }
                        params.height = WindowUtils.dp2px(12)
                        params.width = WindowUtils.dp2px(12)
                        dot.layoutParams = params
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}

        })
    }
    /**
     * Hands each banner entry to Glide. Here each entry is a drawable resource id from setBanner.
     */
    inner class GlideImageLoader : ImageLoader() {
        override fun displayImage(context: Context, path: Any, imageView: ImageView) {
            Glide.with(context).load(path)
                    .into(imageView)
        }
    }

    private fun getToken() {
        var secretWord: String
        try {
            // If encryption throws, the error is only logged and the method returns, so no request
            // is sent and the user sees no message.
            secretWord = RSAUtil.encryptByPublic(passWord)
        } catch (e: Exception) {
            LogUtil.d("word", e.message)
            return
        }
        var header = HashMap<String, String>()
        header.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
        // HTTP Basic auth with the client credentials
        header.put("Authorization", "Basic " + Base64.encodeToString("<client_id>:<client_secret>".toByteArray(), Base64.DEFAULT).trim())
        // The POST sends the telephone number and the encrypted password with the header map built
        // above.
        var instance = HttpURLTokenGet.getInstance()
        instance.PostAsync("https://" + "auth.example/" + "api/" + "auth/authentication/form", telephone, secretWord, header, object : HttpURLTokenGet.AsyncCallback {
            override fun onSuccess(res: Any) {
                // The result is cast to TokenBean and saved before the profile request is made.
                PrefManager.saveToken(res as TokenBean)
                getMyMessage()
            }

            override fun onFail(code: String, errorMsg: String) {
                ToastUtil.showToast(errorMsg)
            }

        })
    }

    private fun getMyMessage() {
        var retrofitHandler = RetrofitHandler.getService(LoginInterface::class.java)
        // ProgressSubscriber gets the fragment's context. Each override calls super before adding
        // its own handling.
        retrofitHandler.logInAndGetUserMessageOrganization().subscribe(object : ProgressSubscriber<JsonObjectResult<UserMessage>>(context) {
            override fun onSuccess(t: JsonObjectResult<UserMessage>) {
                super.onSuccess(t)
                var userMessage = t.data
                // If the response has no data, nothing is saved and the screen stays open with no
                // message.
                if (userMessage != null) {
                    userMessage!!.setPastWord(passWord)
                    PrefManager.saveUserMessage(userMessage)
                    // Clears any stored current company for the newly logged-in user.
                    PrefManager.saveCurrentCompany(null)
                    DataCenter.instance().upDataLastUserInfo(userMessage)
                    var intent = Intent(activity, ContainerActivity::class.java)
                    // ContainerActivity receives the fragment class to show and the account id to
                    // pass to it.
                    intent.putExtra("FRAGMENT_NAME", RegisterSetUserMessageFragment::class.java as Serializable)
                    intent.putExtra(RegisterSetUserMessageFragment.ACCOUNT_ID, userMessage!!.getId())
                    startActivity(intent)
                    // Finishing the hosting activity removes the registration screen, so going
                    // back does not return to it.
                    parentActivity.finish()
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                ToastUtil.showToast(e.message)
            }
        })
    }

    /**
     * These are the argument keys read in initView. The caller must store the phone number and
     * password under them.
     */
    companion object StaticParams {
        var TELETHONE = "tel"

        var PASS_WORD = "pass_word"
    }
}
