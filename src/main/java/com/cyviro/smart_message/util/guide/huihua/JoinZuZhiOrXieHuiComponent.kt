package com.cyviro.smart_message.util.guide.huihua

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.binioter.guideview.Component
import com.cyviro.smart_message.R

/**
 * style 0 shows the join-company/team text; any other value, not just 1, shows the
 * association-member text.
 */
class JoinZuZhiOrXieHuiComponent(private val style: Int): Component {



    /**
     * 初始化Guide中相应内容
     *
     * @param inflater
     * @return
     */
    override fun getView(inflater: LayoutInflater): View? {
        // Inflated without a parent, so the XML root's layout attributes are dropped and the guide
        // host decides the size.
        val linearLayout = inflater.inflate(R.layout.view_meng_ban_join_organize_or_xiehui, null) as LinearLayout
        val tvName1 = linearLayout.findViewById<TextView>(R.id.tv_name1)
        val tvName2 = linearLayout.findViewById<TextView>(R.id.tv_name2)


        tvName1.text = if (style == 0) "加入企业/团队" else "成为协会会员"
        tvName2.text = if (style == 0) {
            "高效办公协同\n沟通快捷回复\n便捷项目管理"}
        else "获取行业资讯\n丰富人脉资源\n行业人脉线上直连"

        // The listener does nothing, but setting it makes the whole view clickable, so taps on it
        // are consumed here.
        linearLayout.setOnClickListener {
        }
        return linearLayout
    }

    /**
     * 设置Gudie中指定内容在Target上的位置
     *
     * @return
     */
    override fun getAnchor(): Int {
        return 4
    }

    /**
     * 描述文字相对于Anchor实际要位移的大小
     *
     * @return
     */
    override fun getXOffset(): Int {
        return -10
    }

    override fun getYOffset(): Int {
        return 0
    }

    /**
     * Guide内容相对于Anchor位置以及offset偏移动画的方向
     *
     * @return
     */
    override fun getFitPosition(): Int {
        return 48
    }


}
