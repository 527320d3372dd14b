/*
 * Displays a PDF resource chosen by a navigation argument and offers a print action from the
 * options menu. onCreateView posts the resource id to an activity-scoped ResourceViewerVM.
 * onViewCreated then watches the view model's fileUri and loads each new non-null URI into the
 * PDFView, showing a progress bar until loading succeeds or fails. A transparent overlay receives
 * all touches, runs them through a GestureDetector and forwards the rest to the PDFView. print
 * sends the file behind the current URI to PDFPrinter.
 */
package com.tellania.mmmfoodsafety.ui.resources

import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs

import com.tellania.mmmfoodsafety.Main.PDFPrinter
import com.tellania.mmmfoodsafety.R
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener

import java.io.File

import kotlinx.coroutines.flow.filterNotNull

class PDFViewerFragment : Fragment() {
    val args: PDFViewerFragmentArgs by navArgs()
    /**
     * Assigned in onCreateView; any use before that throws.
     */
    lateinit var viewModel: ResourceViewerVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the print action never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.pdf_viewer_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_print) return super.onOptionsItemSelected(item)
        print()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        viewModel = ViewModelProvider(requireActivity()).get(ResourceViewerVM::class.java)
        // The view model is scoped to the activity, so it outlives this fragment. postValue sets
        // the id asynchronously on the main thread, not during this call.
        viewModel.resourceID.postValue(args.resourceID)
        return inflater.inflate(R.layout.fragment_media_viewer_pdf, container, false)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turns off the PDF view's double-tap handling.
        requireView().findViewById<PDFView>(R.id.pdfView).enableDoubletap(false)
        requireView().findViewById<FrameLayout>(R.id.pdfViewGestureOverlay).setOnTouchListener(object : View.OnTouchListener {
            val gestureDetector = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent?): Boolean {
                    return false
                }
            })
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Events the detector reports as handled are not sent on to the PDF view.
                if (!gestureDetector.onTouchEvent(event)) {
                    // Pass touches the detector did not consume on to the PDF view
                        requireView().findViewById<PDFView>(R.id.pdfView).dispatchTouchEvent(event);
                }
                // Claiming every event keeps the rest of each touch sequence coming to this
                // overlay.
                return true;
            }
        });
        // Create the observer which updates the UI.
        var fileUriObserver = Observer<Uri> {
            startProgress()
            // Builds a load configuration from the URI, attaches success and error callbacks, and
            // load() starts it.
            requireView().findViewById<PDFView>(R.id.pdfView).fromUri(it).onLoad(object: OnLoadCompleteListener {
                override fun loadComplete(nbPages: Int) {
                    // A callback can arrive after the fragment has left the resumed state; it then
                    // returns early, with no toast and no change to the progress views.
                    if (!isResumed) {
                        return
                    }
                    Toast.makeText(requireActivity(), "PDF Loaded", Toast.LENGTH_SHORT).show()
                    requireView().findViewById<PDFView>(R.id.pdfView).enableDoubletap(false)
                    stopProgress()
                }
            }).onError(object: OnErrorListener {
                override fun onError(t: Throwable?) {
                    if (!isResumed) {
                        return
                    }
                    stopProgress()
                    Toast.makeText(requireActivity(), "This PDF format could not be parsed.", Toast.LENGTH_SHORT).show()
                }
            }).load()
        }
        // filterNotNull drops null URIs, and distinctUntilChanged skips a URI equal to the one
        // before. So the same URI emitted twice in a row loads only once.
        val distinctFileUri = Transformations.distinctUntilChanged(viewModel.fileUri.asFlow().filterNotNull().asLiveData())
        // Bound to the view lifecycle so the observer stops when the view is destroyed, before
        // requireView in it could throw.
        distinctFileUri.observe(viewLifecycleOwner, fileUriObserver)

    }
    
    private fun startProgress() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).animate()
        requireView().findViewById<ProgressBar>(R.id.progressBar).setVisibility(View.VISIBLE)
        requireView().findViewById<TextView>(R.id.progressInfoTextView).setVisibility(View.VISIBLE)
    }

    private fun stopProgress() {
        // GONE rather than INVISIBLE, so the hidden views take no layout space.
        requireView().findViewById<ProgressBar>(R.id.progressBar).setVisibility(View.GONE)
        requireView().findViewById<TextView>(R.id.progressInfoTextView).setVisibility(View.GONE)
    }

    fun print() {
        // With no attached activity, print returns without doing anything.
        val printer: PDFPrinter = activity?.let { PDFPrinter(it) } ?: return
        // Uses whatever URI is current; if it is null, nothing is printed.
        viewModel.fileUri.value?.let {
            // The URI's path part is taken as a local file path, and the file's name without its
            // extension is passed along with it.
            val file = File(it.path)
            printer.printPdf(file, file.nameWithoutExtension)
        }
    }

    companion object {
        fun newInstance(): PDFViewerFragment {
            return PDFViewerFragment()
        }
    }
}
