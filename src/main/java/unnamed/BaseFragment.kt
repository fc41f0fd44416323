package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment

/**
 * Base of the app's screens. The view made by layoutView is kept for the fragment's whole life, so
 * what lazyFetchData sets up on it (listeners, adapters) is still there when the screen comes back
 * from the back stack; lazyFetchData and request run once, the first time the screen is resumed.
 * observeVM runs for every new view lifecycle, since its observers end with the view's lifecycle.
 */
abstract class BaseFragment : Fragment() {
    private var rootView: View? = null
    private var dataFetched = false

    abstract fun layoutView(): View

    abstract fun lazyFetchData()

    abstract fun observeVM()

    abstract fun request()

    /**
     * Runs when the system back button is pressed while this screen is shown.
     */
    abstract fun fragmentBack()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = rootView ?: layoutView().also { rootView = it }
        (view.parent as? ViewGroup)?.removeView(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            fragmentBack()
        }
        observeVM()
    }

    override fun onResume() {
        super.onResume()
        if (!dataFetched) {
            dataFetched = true
            lazyFetchData()
            request()
        }
    }
}
